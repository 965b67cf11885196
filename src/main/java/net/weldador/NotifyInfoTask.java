/*
 * A Runnable that hands a RequestInfo to every listener registered on the AdLoader through onInfo,
 * in list order.
 */
package net.weldador;

import http.RequestListener;
import info.RequestInfo;

class NotifyInfoTask implements Runnable {
	final AdLoader request;
	final RequestInfo info;

	NotifyInfoTask(final AdLoader request, final RequestInfo info) {
		this.request = request;
		this.info = info;
	}

	@Override
	public void run() {
		for (final RequestListener listener : this.request.mListeners) {
			listener.onInfo(this.request, this.info);
		}
	}
}
