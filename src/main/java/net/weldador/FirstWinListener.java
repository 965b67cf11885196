/*
 * Listener for a StaggeredFetcher that lets the first response win. It stops scheduling more
 * hosts, keeps the winner, cancels and clears the others, and records a weight for the winner. It
 * then saves history and reports the result to the pool, while failures and exceptions only run
 * the all-done check.
 */
package net.weldador;

import http.Request;
import http.RequestListener;
import http.Response;

class FirstWinListener extends RequestListener {
	final StaggeredFetcher fetcher;

	FirstWinListener(final StaggeredFetcher staggeredFetcher) {
		super();
		this.fetcher = staggeredFetcher;
	}

	@Override
	public void onResponse(final Request loader, final Response result) {
		// finished makes later responses do nothing, so only the first reply is reported.
		if (!this.fetcher.finished) {
			this.fetcher.finished = true;
			this.fetcher.mHandler.removeCallbacks(this.fetcher.mRunnable);
			for (int i = 0; i < this.fetcher.hosts.length; ++i) {
				final FetchStrategy.Host host = this.fetcher.hosts[i];
				if (host != null && host.request != null) {
					if (host.request == loader) {
						this.fetcher.activeHost = host;
						if (host.attempt != 0) {
							// The winner's sample gets attempt*3-1; e.g. the third host launched
							// (attempt 2) stores 5, and attempt 0 keeps weight 0.
							host.sample.setWeight(host.attempt * 3 - 1);
						}
					} else {
						host.request.cancel();
						// Clearing the slot stops the cancelled host from being counted by
						// checkAllDone.
						this.fetcher.hosts[i] = null;
					}
				}
			}
			// Saved before reporting, so the winner's new weight is persisted first.
			this.fetcher.manager.saveHistory();
			try {
				if (loader instanceof AdLoader) {
					((AdLoader) loader).markWinner();
				}
			} catch (Exception ex) {
			}
			// The cast requires the winning request to be an AdLoader; any other Request type
			// throws ClassCastException here.
			this.fetcher.manager.onSuccess(this.fetcher, (AdLoader) loader, result);
		}
	}

	@Override
	public void onFailure(final Request loader, final int code, final String message) {
		this.fetcher.checkAllDone();
	}

	@Override
	public void onException(final Request loader, final Throwable throwable, final Response result) {
		this.fetcher.checkAllDone();
	}
}
