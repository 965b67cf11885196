/*
 * Listener for a ParallelFetcher, where all hosts run together. Each response raises the fetcher's
 * success count and stamps the host with its arrival order. The first response marks that host as
 * the winner and is reported to the pool, and every outcome refreshes the fetcher's state.
 * Failures and exceptions also run the all-done check.
 */
package net.weldador;

import androidx.annotation.Nullable;

import http.Request;
import http.RequestListener;
import http.Response;

class ProbeListener extends RequestListener {
    final ParallelFetcher fetcher;

    ProbeListener(final ParallelFetcher parallelFetcher) {
        super();
        this.fetcher = parallelFetcher;
    }

    @Override
    public void onResponse(final Request loader, final Response result) {
        for (int i = 0; i < this.fetcher.hosts.length; ++i) {
            final FetchStrategy.Host host = this.fetcher.hosts[i];
            if (host != null && host.request != null && host.request == loader) {
                ++this.fetcher.successes;
                // Pre-increment makes order start at 1: the first host to answer gets 1, the
                // second 2.
                host.order = ++this.fetcher.roundCounter;

                // Later responses are still counted and ordered but not reported; unlike the
                // staggered listener, no other request is cancelled.
                if (!this.fetcher.finished) {
                    this.fetcher.finished = true;
                    this.fetcher.activeHost = host;
                    try {
                        host.request.markWinner();
                    } catch (Exception ex) {
                    }

                    this.fetcher.manager.onSuccess(this.fetcher, (AdLoader) loader, result);
                }
            }
        }
        // Runs after the loop for every response, whether or not it won.
        this.fetcher.updateState();
    }

    @Override
    public void onFailure(final Request loader, final int code, final String message) {
        this.fetcher.updateState();
        this.fetcher.checkAllDone();
    }

    @Override
    public void onException(final Request loader, final Throwable throwable, @Nullable final Response result) {
        this.fetcher.updateState();
        this.fetcher.checkAllDone();
    }
}
