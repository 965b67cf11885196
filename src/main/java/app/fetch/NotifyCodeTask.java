/*
 * Runnable that delivers a failure code and message to every listener registered on the loader
 * through onFailure, in list order.
 */
package app.fetch;

import net.RequestListener;

class NotifyCodeTask implements Runnable {
    final int code;
    final String error;
    final AdLoader request;

    NotifyCodeTask(AdLoader loader, int code, String error) {
        this.request = loader;
        this.code = code;
        this.error = error;
    }

    @Override
    public void run() {
        for (RequestListener l : request.mListeners) {
            l.onFailure(request, code, error);
        }
    }
}
