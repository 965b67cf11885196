package app.fetch;

import net.RequestListener;
import net.Response;

class NotifyThrowableTask implements Runnable {
    final Throwable t;
    final Response response;
    final AdLoader request;

    NotifyThrowableTask(AdLoader loader, Throwable t, Response response) {
        this.request = loader;
        this.t = t;
        this.response = response;
    }

    @Override
    public void run() {
        for (RequestListener l : request.mListeners) {
            l.onException(request, t, this.response);
        }
    }
}
