/*
 * Handles loader callbacks for a SequentialFetch. The first success stops further scheduled steps
 * and keeps its entry as current. It then cancels and removes every other started loader, saves
 * history and reports the winner. Failures only check whether every entry has failed.
 */
package app.fetch;

import net.Request;
import net.RequestListener;
import net.Response;

class SequentialListener extends RequestListener {

    final SequentialFetch strategy;

    SequentialListener(SequentialFetch strategy) {
        this.strategy = strategy;
    }

    @Override
    public void onSuccess(Request request, Response response) {
        // Only the first success counts; any later one returns at once.
        if (strategy.finished) { return;}
        strategy.finished = true;
        // Stops the pending step so no further urls are started after a winner.
        strategy.mHandler.removeCallbacks(strategy.mRunnable);
        for (int i = 0; i < strategy.entries.length; i++) {
            FetchStrategy.UrlEntry entry = strategy.entries[i];
            if (entry != null && entry.request != null) {
                if (entry.request == request) {
                    strategy.current = entry;
                    int idx = entry.index;
                    // A winner at position idx gets idx*3-1; the third entry (idx 2) gets 5, while
                    // the first entry (idx 0) keeps 0.
                    if (idx != 0) {
                        entry.weightRecord.setWeight(idx * 3 - 1);
                    }
                }
                else {
                    // every other started request loses and is dropped
                    entry.request.cancel();
                    // Once an entry is null, notifyIfAllFinished can no longer reach the full
                    // count for this strategy.
                    strategy.entries[i] = null;
                }
            }
        }
        strategy.manager.saveHistory();
        try {
            if (request instanceof AdLoader) {
                ((AdLoader) request).select();
            }
        } catch (Exception e) {
        }
        strategy.manager.onStrategyResult(strategy, (AdLoader) request, response);
    }

    @Override
    public void onFailure(Request request, int code, String message) {
        strategy.notifyIfAllFinished();
    }

    @Override
    public void onException(Request request, Throwable t, Response response) {
        strategy.notifyIfAllFinished();
    }
}
