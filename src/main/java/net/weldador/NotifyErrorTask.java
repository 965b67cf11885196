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
		for (final RequestListener adaptedListener : this.request.mListeners) {
			adaptedListener.onError(this.request, this.code, this.message);
		}
	}
}
