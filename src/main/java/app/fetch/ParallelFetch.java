/*
 * Races every url at once. start builds the sorted entries and gives each one a loader that shares
 * a single ParallelListener. updateState settles the race only once, when a winner exists and at
 * most one loader is still loading, or when none is loading.
 */
package app.fetch;

import codec.StringDecoder;
import net.RequestListener;

public class ParallelFetch extends FetchStrategy {
    int completionCount = 0;
    int successes;
    RequestListener listener = new ParallelListener(this);

    private boolean stopped;

    ParallelFetch(FetchManager manager) {
        super(manager);
    }

    final void updateState() {
        if (stopped) {
            return;
        }
        int active = 0;
        for (UrlEntry entry: entries) {
            if (entry.request.getState() == AdLoader.State.LOADING) {
                active++;
            }
        }
        // settle once a winner exists and at most one request is still loading, or none is
        if (finished && active <= 1 || active == 0) {
            //finished
            stopped = true;
            for (UrlEntry entry : entries) {
                int idx = entry.order;
                if (idx != 0 && idx != entries.length) {
                    // Early finishers earn more. With 4 entries and 2 successes, the second to
                    // finish gets 8-2-2-1 = 3. Entries that never finished (order 0) and the last
                    // of all (order 4) keep 0.
                    entry.weightRecord.setWeight(entries.length * 2 - idx - successes - 1);
                }
                // Every entry except the winner has its loader cancelled.
                if (entry != current) {
                    entry.request.cancel();
                }
            }
            manager.saveHistory();
        }
    }

    @Override
    public void start() {
        super.start();
        for (UrlEntry entry : entries) {
            entry.request = new AdLoader(entry.url, listener);
        }
    }

    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }
}
