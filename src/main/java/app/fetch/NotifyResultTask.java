/*
 * Runnable that hands a ResultData to every listener registered on the loader through onResult, in
 * the list's iteration order.
 */
package app.fetch;

import data.ResultData;
import net.RequestListener;

class NotifyResultTask implements Runnable {
    final ResultData result;
    final AdLoader request;

    NotifyResultTask(AdLoader loader, ResultData result) {
        this.request = loader;
        this.result = result;
    }

    @Override
    public void run() {
        for (RequestListener l : request.mListeners) {
            l.onResult(request, result);
        }
    }
}
