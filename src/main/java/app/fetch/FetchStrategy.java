/*
 * Base for the fetch strategies. start turns the manager's urls into UrlEntry records, each
 * holding its past score and a new weight record, and sorts them highest score first, with ties
 * kept in url order. Subclasses create loaders for the entries and set current to the winner.
 * notifyIfAllFinished reports exhaustion once every entry's loader is cancelled or failed.
 */
package app.fetch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FetchStrategy {
    protected final FetchManager manager;
    protected UrlEntry[] entries;
    protected boolean finished = false;
    UrlEntry current;

    FetchStrategy(FetchManager manager) {
        this.manager = manager;
    }

    public void start() {
        String[] urls = manager.urls;
        List<UrlEntry> list = new ArrayList<>();
        for (String url : urls) {
            UrlEntry entry = new UrlEntry();
            entry.url = url;
            entry.score = manager.totalWeight(url);
            entry.weightRecord = manager.addRecord(url);
            list.add(entry);
        }
        // highest score first
        Collections.sort(list, new WeightComparator(this));
        entries = new UrlEntry[urls.length];
        list.toArray(entries);
    }

    protected void notifyIfAllFinished() {
        int failedCount = 0;
        for (int i = 0; i < entries.length; i++) {
            UrlEntry entry = entries[i];
            if (entry != null && entry.request != null) {
                if (entry.request.getState() == AdLoader.State.CANCELLED
                        || entry.request.getState() == AdLoader.State.FAILED) {
                    failedCount++;
                }
            }
        }
        // Entries with no loader, or entries set to null, never count. For example, 2 failed out
        // of 3 while the third has not started yet reports nothing.
        if (failedCount == entries.length) {
            manager.onStrategyExhausted(this);
        }
    }

    abstract String getName();

    class UrlEntry {
        public int score;
        public int order;
        String url;
        AdLoader request;
        public int index;
        public FetchManager.Weight weightRecord;
    }
}
