/*
 * Starts the loader for the entry at the strategy's index. Unless that entry was the last, it
 * advances the index and posts itself again.
 */
package app.fetch;

class StepRunnable implements Runnable {
    final SequentialFetch strategy;

    StepRunnable(SequentialFetch strategy) {

        this.strategy = strategy;
    }

    @Override
    public void run() {
        // Stops once the index passes the end; with no urls at all, index 0 is greater than -1, so
        // nothing starts.
        if (strategy.index > strategy.entries.length - 1) {
            return;
        }
        FetchStrategy.UrlEntry entry = strategy.entries[strategy.index];
        entry.index = strategy.index;
        entry.request = new AdLoader(entry.url, strategy.listener);
        if (strategy.index >= strategy.entries.length - 1) {
                return;
        }
        // After entry 0 starts, the index becomes 1, so entry 1 starts 2 s later and entry 2
        // starts 3 s after that.
        strategy.index++;
        // the next url starts after a delay that grows with its position
        strategy.mHandler.postDelayed(strategy.mRunnable, (strategy.index + 1) * 1000L);
    }
}
