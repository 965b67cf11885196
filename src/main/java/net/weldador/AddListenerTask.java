/*
 * A Runnable that adds a listener to an AdLoader's mListeners only if that listener is not already
 * there.
 */
package net.weldador;

import http.RequestListener;

class AddListenerTask implements Runnable {
	final AdLoader request;
	final RequestListener listener;

	AddListenerTask(final AdLoader request, RequestListener listener) {
		this.request = request;
		this.listener = listener;
	}

	@Override
	public void run() {
		// contains compares with equals, so a listener that equals one already registered is
		// skipped.
		if (this.request.mListeners.contains(this.listener)) {
			return;
		}
		this.request.mListeners.add(this.listener);
	}
}
