/*
 * Runnable that delivers an error code and message to every listener registered on the loader
 * through onError, in list order.
 */
package app.fetch;

import net.RequestListener;

class NotifyErrorTask implements Runnable {
    final int code;
    final String error;
    final AdLoader request;

    NotifyErrorTask(AdLoader loader, int code, String error) {
        this.request = loader;
        this.code = code;
        this.error = error;
    }

    @Override
    public void run() {
        for (RequestListener l : request.mListeners) {
            l.onError(request, code, error);
        }
    }
}
