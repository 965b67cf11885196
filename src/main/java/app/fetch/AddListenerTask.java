/*
 * Runnable that adds a listener to a loader's listener list, skipping it when the list already
 * contains it, so no listener is registered twice.
 */
package app.fetch;

import net.RequestListener;

class AddListenerTask implements Runnable {
    final AdLoader request;
    final RequestListener listener;

    AddListenerTask(AdLoader loader, RequestListener listener) {
        request = loader;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (request.mListeners.contains(listener)) {
            return;
        }
        request.mListeners.add(listener);
    }
}
