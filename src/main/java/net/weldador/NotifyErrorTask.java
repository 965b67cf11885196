/*
 * A Runnable that calls onError with a code and message on every listener registered on the
 * AdLoader, in mListeners iteration order.
 */
package net.weldador;

import http.RequestListener;

class NotifyErrorTask implements Runnable {
	final AdLoader request;
	final int code;
	final String message;

	NotifyErrorTask(final AdLoader request, final int code, final String message) {
		this.request = request;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		for (final RequestListener listener : this.request.mListeners) {
			listener.onError(this.request, this.code, this.message);
		}
	}
}
