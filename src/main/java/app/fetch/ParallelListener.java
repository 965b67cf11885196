/*
 * Listener shared by all loaders of one ParallelFetch. onSuccess stamps the matching entry with
 * its finish position and counts the success. Only the first success becomes current, is selected
 * and is reported to the manager. Every callback then lets updateState decide whether to settle,
 * and failures also check for exhaustion.
 */
package app.fetch;

import androidx.annotation.Nullable;

import net.Request;
import net.RequestListener;
import net.Response;

class ParallelListener extends RequestListener {

    final ParallelFetch strategy;

    ParallelListener(ParallelFetch strategy) {
        this.strategy = strategy;
    }

    @Override
    public void onSuccess(Request request, Response response) {
        for (int i = 0; i < strategy.entries.length; i++) {
            FetchStrategy.UrlEntry entry = strategy.entries[i];
            if (entry != null && entry.request != null) {
                if (entry.request == request) {
                    strategy.successes++;
                    entry.order = ++strategy.completionCount;
                    // Later successes are only ranked, because the race already has its winner.
                    if (strategy.finished) {
                        continue;
                    }
                    strategy.finished = true;

                    strategy.current = entry;

                    // An exception from select is swallowed, so the result still reaches the
                    // manager.
                    try {
                        ((AdLoader) request).select();
                    } catch (Exception e) {
                    }
                    strategy.manager.onStrategyResult(strategy, (AdLoader) request, response);

                }
            }
        }
        strategy.updateState();
    }

    @Override
    public void onFailure(Request request, int code, String message) {
        strategy.updateState();
        strategy.notifyIfAllFinished();
    }

    @Override
    public void onException(Request request, Throwable t, @Nullable Response response) {
        strategy.updateState();
        strategy.notifyIfAllFinished();
    }
}
