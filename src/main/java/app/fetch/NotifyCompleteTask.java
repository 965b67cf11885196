/*
 * Runnable that passes a loader's response to every listener registered on that loader through
 * onSuccess, in list order.
 */
package app.fetch;

import net.RequestListener;
import net.Response;

class NotifyCompleteTask implements Runnable {
    final Response response;
    final AdLoader request;

    NotifyCompleteTask(AdLoader loader, Response response) {
        this.request = loader;
        this.response = response;
    }

    @Override
    public void run() {
        for (RequestListener l : request.mListeners) {
            l.onSuccess(request, response);
        }
    }
}
