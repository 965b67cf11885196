package net.weldador;

import http.RequestListener;

class NotifyCodeTask implements Runnable {
	final AdLoader request;
	final int code;
	final String message;

	NotifyCodeTask(final AdLoader request, final int code, final String message) {
		this.request = request;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		for (final RequestListener adaptedListener : this.request.mListeners) {
			adaptedListener.onFailure(this.request, this.code, this.message);
		}
	}
}
