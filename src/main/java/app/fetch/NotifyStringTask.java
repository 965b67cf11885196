/*
 * Runnable that passes a text body to every listener registered on the loader through onText, in
 * list order.
 */
package app.fetch;

import net.RequestListener;

class NotifyStringTask implements Runnable {
    final AdLoader request;
    final String body;

    NotifyStringTask(AdLoader loader, String body) {
        this.request = loader;
        this.body = body;
    }

    @Override
    public void run() {
        for (RequestListener l : request.mListeners) {
            l.onText(request, body);
        }
    }
}
