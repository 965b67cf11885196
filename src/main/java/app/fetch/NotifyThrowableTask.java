/*
 * Runnable that reports a throwable, together with the response passed in with it, to every
 * listener registered on the loader through onException, in list order.
 */
package app.fetch;

import net.RequestListener;
import net.Response;

class NotifyThrowableTask implements Runnable {
    final Throwable throwable;
    final Response response;
    final AdLoader request;

    NotifyThrowableTask(AdLoader loader, Throwable throwable, Response response) {
        this.request = loader;
        this.throwable = throwable;
        this.response = response;
    }

    @Override
    public void run() {
        for (RequestListener l : request.mListeners) {
            l.onException(request, throwable, this.response);
        }
    }
}
