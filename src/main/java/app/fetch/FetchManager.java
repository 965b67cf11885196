/*
 * Keeps a per-url history of integer weights, saved as JSON in a string preference, and chooses
 * how to fetch a set of urls. Each start call stores the urls and callback. It then builds a
 * ParallelFetch on the first run, or when more than five minutes have passed since lastRun, and a
 * SequentialFetch otherwise. The strategy reads urls, totalWeight and addRecord from here, fills
 * in the returned weight records and calls saveHistory. It reports through onStrategyResult or
 * onStrategyExhausted, which reach the callback only for the strategy started most recently.
 */
package app.fetch;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import net.Response;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.util.AppUtils;
import codec.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchManager {

    /**
     * Cap on records per url; addRecord drops the oldest record once a list exceeds it.
     */
    private static final int MAX_HISTORY = 10;
    /**
     * Five minutes; a start call made later than this after lastRun goes back to parallel
     * fetching.
     */
    private static final long WINDOW_MS = 5 * 60 * 1000L;
    /**
     * Url to its weight records, oldest first; a url's score is the sum over at most MAX_HISTORY
     * runs.
     */
    private final Map<String, List<Weight>> history = new ArrayMap<>();
    /**
     * Set by start before the strategy runs, because FetchStrategy.start reads the urls from this
     * field.
     */
    String[] urls;
    /**
     * Set at construction and on each time-triggered parallel run; the first-run parallel fetch
     * leaves it unchanged.
     */
    private long lastRun = 0;
    private boolean firstRun = true;

    private static FetchManager instance;

    /**
     * Strategy of the latest start; the identity checks below ignore results from any older
     * strategy.
     */
    private FetchStrategy strategy;

    private static String TAG = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    private Callback callback;

    public interface Callback {
        void onAllFailed();

        void onSuccess(AdLoader request, Response response);
    }

    /**
     * Mutable score holder. addRecord hands out a record with weight 0, and a strategy may later
     * set its weight. The history list holds that same object, so the change shows up in the
     * stored history.
     */
    public static class Weight {
        public int weight;

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    protected FetchManager() {
        lastRun = System.currentTimeMillis();
        loadHistory();
    }

    public static FetchManager getInstance() {
        if (instance == null) {
            instance = new FetchManager();
        }
        return instance;
    }

    public void init() {
    }

    /**
     * Rebuilds history from a JSON object shaped as {url: [int, ...]}. A non-array value gives an
     * empty list, and a non-numeric element reads as 0. A parse error is printed and keeps
     * whatever was read before it.
     */
    private void loadHistory() {
        String content = AppUtils.getStringPref(com.appsflyer.AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
        try {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            JSONObject obj = new JSONObject(content);
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                List<Weight> list = new LinkedList<>();
                history.put(key, list);
                JSONArray array = obj.optJSONArray(key);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        Weight weight = new Weight();
                        weight.weight = array.optInt(i, 0);
                        list.add(weight);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a zero weight for the url and returns it. For example, with 10 records already
     * stored, the 11th is added and the oldest removed, leaving 10.
     */
    Weight addRecord(String url) {
        Weight weight = new Weight();
        List<Weight> list;
        if (!history.containsKey(url)) {
            list = new LinkedList<>();
            history.put(url, list);
        } else {
            list = history.get(url);
        }
        list.add(weight);
        // only the most recent records are kept
        if (list.size() > MAX_HISTORY) {
            list.remove(0);
        }
        return weight;
    }

    /**
     * Sum of the url's stored weights, or 0 for an unknown url; records 5, 0 and 9 give 14.
     */
    public int totalWeight(String url) {
        if (!history.containsKey(url)) {
            return 0;
        }
        List<Weight> list = history.get(url);
        int result = 0;
        if (list == null) {
            return result;
        }
        for (Weight weight : list) {
            if (weight == null) {
                continue;
            }
            result += weight.weight;
        }
        return result;
    }

    /**
     * Writes every url's weights back in the same JSON shape that loadHistory reads; records never
     * set are saved as 0.
     */
    public void saveHistory() {
        try {
            JSONObject obj = new JSONObject();
            for (Map.Entry<String, List<Weight>> entry : history.entrySet()) {
                String key = entry.getKey();
                JSONArray array = new JSONArray();
                List<Weight> list = entry.getValue();
                for (Weight weight : list) {
                    array.put(weight.weight);
                }
                obj.put(key, array);
            }
            AppUtils.putStringPref(com.appsflyer.AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start(String[] urls, Callback callback) {
        this.callback = callback;
        this.urls = urls;
        // The very first start always races all urls in parallel.
        if (firstRun) {
            firstRun = false;
            strategy = new ParallelFetch(this);
        }
        else {
            if (System.currentTimeMillis() - lastRun > WINDOW_MS) {
                strategy = new ParallelFetch(this);
                lastRun = System.currentTimeMillis();
            } else {
                strategy = new SequentialFetch(this);
            }
        }
        strategy.start();
    }

    /**
     * Drops results from a stale strategy, logs the strategy's name and winning url, then passes
     * the loader and response to the callback.
     */
    public void onStrategyResult(FetchStrategy strategy, AdLoader request, Response response) {
        if (this.strategy != strategy) {
            return;
        }
        com.appsflyer.AppLog.d(TAG, strategy.getName() + StringDecoder.decode(new byte[]{}, "") + strategy.current.url);
        if (this.callback != null) {
            this.callback.onSuccess(request, response);
        }
    }

    /**
     * Forwards exhaustion only when it comes from the current strategy.
     */
    public void onStrategyExhausted(FetchStrategy strategy) {
        if (this.strategy != strategy) {
            return;
        }
        if (this.callback != null) {
            this.callback.onAllFailed();
        }
    }
}
