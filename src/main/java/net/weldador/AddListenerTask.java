package net.weldador;

import http.RequestListener;

class AddListenerTask implements Runnable {
	final AdLoader request;
	final RequestListener listener;

	AddListenerTask(final AdLoader request, RequestListener adaptedListener) {
		this.request = request;
		this.listener = adaptedListener;
	}

	@Override
	public void run() {
		if (this.request.mListeners.contains(this.listener)) {
			return;
		}
		this.request.mListeners.add(this.listener);
	}
}
