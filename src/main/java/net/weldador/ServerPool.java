package net.weldador;

import androidx.collection.ArrayMap;

import codec.StringDecoder;
import app.util.AppUtils;

import http.Response;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that picks and runs a fetch strategy over a list of server URLs and keeps a per-URL
 * history of weight samples, stored as JSON in a string preference. start chooses a
 * ParallelFetcher or a StaggeredFetcher. Strategies read weights through getWeight, add samples
 * through recordAttempt and report back through onSuccess or onAllFailed. Those two pass results
 * to the Callback only when they come from the current strategy, and saveHistory writes the
 * samples back.
 */
public class ServerPool {
    /**
     * Each URL keeps at most this many samples; recordAttempt drops the oldest beyond it.
     */
    private static final int MAX_HISTORY = 10;
    /**
     * 300000 ms is five minutes, measured from lastRefresh in start.
     */
    private static final long HISTORY_WINDOW_MS = 300000L;
    private FetchStrategy strategy;
    private static ServerPool instance;
    private static String TAG = "";
    private Callback callback;
    /**
     * Set in the constructor, so the first five-minute window counts from when the pool was
     * created; reset only when an expired window starts a parallel run.
     */
    private long lastRefresh = 0L;
    private boolean firstRun = true;
    /**
     * Maps each URL to its samples, oldest first.
     */
    private final Map<String, List<Sample>> history = new ArrayMap<String, List<Sample>>();
    /**
     * The URLs from the latest start call, read by FetchStrategy.start.
     */
    String[] urls;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    public void init() {
    }

    protected ServerPool() {
        this.lastRefresh = System.currentTimeMillis();
        this.loadHistory();
    }

    private void loadHistory() {
        final String stringPref = AppUtils.getStringPref(com.appsflyer.AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
        // A JSON parse error is caught and logged, leaving whatever keys were read before it.
        try {
            final JSONObject jsonObject = new JSONObject(stringPref);
            final Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                final String s = keys.next();
                final List<Sample> value = new LinkedList<Sample>();
                // Each key gets a list even when its value is not an array; getWeight then returns
                // 0 for it.
                this.history.put(s, value);
                final JSONArray optJSONArray = jsonObject.optJSONArray(s);
                if (optJSONArray == null) {
                    continue;
                }
                for (int i = 0; i < optJSONArray.length(); ++i) {
                    final Sample sample = new Sample();
                    // Non-numeric entries become weight 0; only the weights are restored.
                    sample.weight = optJSONArray.optInt(i, 0);
                    value.add(sample);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Created on first call; the constructor loads history from preferences.
     */
    public static ServerPool getInstance() {
        if (instance == null) {
            instance = new ServerPool();
        }
        return instance;
    }

    /**
     * Sums a URL's sample weights, e.g. samples 0, 5 and 2 give 7; an unknown URL returns 0 and
     * null samples add nothing.
     */
    public int getWeight(final String s) {
        int n = 0;
        if (!this.history.containsKey(s)) {
            return 0;
        }
        final List<Sample> list = this.history.get(s);
        if (list == null) {
            return 0;
        }
        final Iterator<Sample> iterator = list.iterator();
        while (iterator.hasNext()) {
            final Sample sample = iterator.next();
            if (sample != null) {
                n += sample.weight;
            }
        }
        return n;
    }

    public void saveHistory() {
        try {
            final JSONObject jsonObject = new JSONObject();
            // Each URL becomes a key whose array lists its sample weights in list order.
            for (final Map.Entry<String, List<Sample>> entry : this.history.entrySet()) {
                final String key = entry.getKey();
                final JSONArray jsonArray = new JSONArray();
                final Iterator<Sample> iterator2 = entry.getValue().iterator();
                while (iterator2.hasNext()) {
                    jsonArray.put(iterator2.next().weight);
                }
                jsonObject.put(key, jsonArray);
            }
            // Replaces the whole stored history; on a JSON error it is logged and nothing is
            // written.
            AppUtils.putStringPref(com.appsflyer.AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), jsonObject.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    // The first run and every run after five minutes start all hosts at once; otherwise hosts start one after another by weight
    public void start(final String[] urls, final Callback callback) {
        this.callback = callback;
        this.urls = urls;
        if (this.firstRun) {
            this.firstRun = false;
            // The first start always runs in parallel but leaves lastRefresh alone, so the window
            // still counts from construction.
            this.strategy = new ParallelFetcher(this);
        } else if (System.currentTimeMillis() - this.lastRefresh > HISTORY_WINDOW_MS) {
            this.strategy = new ParallelFetcher(this);
            this.lastRefresh = System.currentTimeMillis();
        } else {
            // Inside the window, e.g. a call two minutes after the last refresh, hosts are tried
            // one by one.
            this.strategy = new StaggeredFetcher(this);
        }
        // Once strategy is replaced, onSuccess and onAllFailed ignore reports from the previous
        // strategy.
        this.strategy.start();
    }

    /**
     * Appends a new sample with weight 0 for the key, creating its list if needed, and returns it
     * so a winning listener can set its weight later.
     */
    Sample recordAttempt(final String key) {
        final Sample sample = new Sample();
        List<Sample> value;
        if (!this.history.containsKey(key)) {
            value = new LinkedList<Sample>();
            this.history.put(key, value);
        } else {
            value = this.history.get(key);
        }
        value.add(sample);
        // With MAX_HISTORY at 10, the 11th sample evicts the oldest, so the list stays at 10.
        if (value.size() > MAX_HISTORY) {
            value.remove(0);
        }
        return sample;
    }

    public void onSuccess(final FetchStrategy fetchStrategy, final AdLoader result, final Response response) {
        // The identity check drops results from a strategy that a later start replaced.
        if (this.strategy != fetchStrategy) {
            return;
        }
        // Logs the strategy name and the winning host's URL; the listener sets activeHost before
        // it calls here.
        com.appsflyer.AppLog.d(ServerPool.TAG, fetchStrategy.getName() + StringDecoder.decode(new byte[]{}, "") + fetchStrategy.activeHost.url);
        if (this.callback != null) {
            this.callback.onResult(result, response);
        }
    }

    public void onAllFailed(final FetchStrategy fetchStrategy) {
        if (this.strategy != fetchStrategy) {
            return;
        }
        if (this.callback != null) {
            this.callback.onExhausted();
        }
    }

    /**
     * weight stays 0 for a plain attempt; a staggered winner gets attempt*3-1.
     */
    public static class Sample {
        public int weight;

        public void setWeight(final int weight) {
            this.weight = weight;
        }
    }

    /**
     * onResult receives the winning request and its response; onExhausted is called once every
     * host has failed or been cancelled.
     */
    public interface Callback {
        void onResult(AdLoader request, Response result);

        void onExhausted();
    }
}
