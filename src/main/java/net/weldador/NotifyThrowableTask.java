/*
 * A Runnable that reports a Throwable, plus the Response that came with it, to every listener
 * registered on the AdLoader through onException, in mListeners order.
 */
package net.weldador;

import http.RequestListener;
import http.Response;

class NotifyThrowableTask implements Runnable {
	final AdLoader request;
	final Throwable throwable;
	final Response result;

	NotifyThrowableTask(final AdLoader request, final Throwable throwable, final Response result) {
		this.request = request;
		this.throwable = throwable;
		this.result = result;
	}

	@Override
	public void run() {
		for (final RequestListener listener : this.request.mListeners) {
			listener.onException(this.request, this.throwable, this.result);
		}
	}
}
