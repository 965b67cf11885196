/*
 * A Runnable that delivers a Response to every listener registered on the AdLoader through
 * onResponse, in list order.
 */
package net.weldador;

import http.RequestListener;
import http.Response;

class NotifyResultTask implements Runnable {
	final AdLoader request;
	final Response result;

	NotifyResultTask(final AdLoader request, final Response result) {
		this.request = request;
		this.result = result;
	}

	@Override
	public void run() {
		for (final RequestListener listener : this.request.mListeners) {
			listener.onResponse(this.request, this.result);
		}
	}
}
