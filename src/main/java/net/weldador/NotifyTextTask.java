/*
 * A Runnable that sends a text message to every listener on the AdLoader through onMessage.
 */
package net.weldador;

import http.RequestListener;

class NotifyTextTask implements Runnable {
	final AdLoader request;
	final String text;

	NotifyTextTask(final AdLoader request, String text) {
		this.request = request;
		this.text = text;
	}

	@Override
	public void run() {
		for (final RequestListener listener : this.request.mListeners) {
			listener.onMessage(this.request, this.text);
		}
	}
}
