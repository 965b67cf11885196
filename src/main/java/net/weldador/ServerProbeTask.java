package net.weldador;

class ServerProbeTask implements Runnable {
	final StaggeredFetcher fetcher;

	ServerProbeTask(final StaggeredFetcher staggeredFetcher) {
		super();
		this.fetcher = staggeredFetcher;
	}

	// Starts the request for the current host and schedules the next one a little later each time
	@Override
	public void run() {
		if (this.fetcher.currentIndex > this.fetcher.hosts.length - 1) {
			return;
		}
		final FetchStrategy.Host host = this.fetcher.hosts[this.fetcher.currentIndex];
		host.attempt = this.fetcher.currentIndex;
		host.request = new AdLoader(host.url, this.fetcher.listener);
		if (this.fetcher.currentIndex < this.fetcher.hosts.length - 1) {
			++this.fetcher.currentIndex;
			this.fetcher.mHandler.postDelayed(this.fetcher.mRunnable, (this.fetcher.currentIndex + 1) * 1000L);
		}
	}
}
