/*
 * Buffers reported events in memory and posts them to a server in JSON batches, using a base URL
 * read from a stored preference. enqueueEvent adds events to pendingEvents. Flush requests go as
 * message 1 to a Handler on a dedicated HandlerThread. flushQueue drains the whole list into one
 * batch only when the network is up, the device id and install time are known, ready is true and
 * the backend is enabled. sendBatch numbers each unnumbered task one above highestAckId, posts the
 * batch and reports whether it counts as delivered; on failure flushQueue puts the tasks back at
 * the front of the queue. processResponse advances highestAckId from the reply and requeues
 * first-attempt tasks that the server marked with status -1.
 */
package app.report;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.AnalyticsLogger;
import app.net.HttpHelper;
import app.util.AppUtils;
import app.util.ConnectivityGate;
import app.util.DebugMode;
import codec.StringDecoder;
import jsonpayload.JsonSerializable;

public class OfflineBackend implements Backend {
    /**
     * Log tag, assigned once in the static initializer at the bottom of the class.
     */
    private static String TAG;

    @Override
    public void scheduleFlush() {
        // Re-arms the 60-second timer on the main-thread handler instead of flushing now.
        scheduleTimeout();
    }

    /**
     * Hands the flush to the worker thread as message 1; what that message runs is up to
     * ReportHandler.
     */
    public void requestFlush() {
        sendFlushMessage(1);
    }

    public void sendFlushMessage(int aMessageWhat) {
        // Removing pending messages with the same what before sending leaves at most one queued,
        // so a burst of requests reaches the worker as a single message.
        handler.removeMessages(aMessageWhat);
        handler.sendEmptyMessage(aMessageWhat);
    }

    @Override
    public void resetRetryAndFlush() {
        retryCount = 0;
        requestFlush();
    }

    @Override
    public void onPause() {
        requestFlush();
    }

    @Override
    public void onStateChanged() {
        requestFlush();
    }

    @Override
    public void onResume() {
    }

    /**
     * FIFO of events waiting to be sent; every access locks the list itself, and failed or
     * rejected tasks are reinserted at index 0 to keep them ahead of newer events.
     */
    private final List<ReportTask> pendingEvents;
    private boolean enabled = true;
    private final Context mContext;
    private final Map<String, List<ReportTask>> eventsByKey;
    /**
     * Events queued since the last automatic flush request; reaching 10 triggers one and resets it
     * to 0.
     */
    private int eventCount = 0;
    /**
     * Held for a whole flushQueue pass so two drains cannot overlap; pendingEvents is locked
     * separately inside it.
     */
    private final Object queueLock = new Object();
    private Handler handler;
    /**
     * While false, flushQueue sends nothing and only tries sendRequest; requestInFlight stops
     * sendRequest from starting a second startup GET while one is pending.
     */
    boolean ready;
    boolean requestInFlight;
    private HandlerThread handlerThread;
    /**
     * Posted on the main-thread Handler 60 seconds after the latest scheduleTimeout call.
     */
    private final Runnable timeoutTask;
    private boolean optedOut;
    long lastSentTime;
    int retryCount;
    /**
     * Batch id, seeded with the construction time in milliseconds and bumped in sendBatch so it
     * keeps rising and never falls behind the clock.
     */
    private long id;
    /**
     * Largest task number issued or acknowledged so far; new tasks are numbered from it, and
     * advanceAckId never lowers it.
     */
    private long highestAckId;

    OfflineBackend() {
        this.pendingEvents = new LinkedList<>();
        this.ready = false;
        this.requestInFlight = false;
        this.timeoutTask = new StartupTask(this);
        this.optedOut = false;
        this.lastSentTime = 0L;
        this.retryCount = 0;
        this.id = System.currentTimeMillis();
        this.highestAckId = 0L;
        this.mContext = AppGlobals.getContext();
        this.eventsByKey = new HashMap<>();
        // Replaces the false set above with whether the app is debuggable.
        this.optedOut = DebugMode.isDebuggable(this.mContext);
        initHandler();
        scheduleTimeout();
        long installTime = DeviceIds.getFirstInstallTime();
        String devId = DeviceIds.getDeviceId();
        // The startup request runs only if an install time (zero included) and a non-empty device
        // id already exist; otherwise a later flushQueue pass retries it.
        if (installTime >= 0L && !TextUtils.isEmpty(devId)) {
            sendRequest();
        }
    }

    /**
     * Exceptions from the main Handler are swallowed so cancelling never fails the caller.
     */
    private void cancelTimeout() {
        try {
            AppGlobals.getHandler().removeCallbacks(timeoutTask);
        } catch (Exception ignored) {
        }
    }

    /**
     * The thread must be started before getLooper, which returns null for a thread that has not
     * started; the handler then runs its messages on that thread.
     */
    private void initHandler() {
        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, ""));
        handlerThread.start();
        handler = new ReportHandler(this, handlerThread.getLooper());
    }

    /**
     * Removing before posting leaves at most one pending post, due 60000 ms after the latest call;
     * any Handler exception is swallowed.
     */
    final void scheduleTimeout() {
        try {
            AppGlobals.getHandler().removeCallbacks(timeoutTask);
        } catch (Exception ignored) {
        }
        try {
            AppGlobals.getHandler().postDelayed(timeoutTask, 60000L);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.enabled) {
            requestFlush();
        }
    }

    @Override
    public void enqueueEvent(String eventName, JsonSerializable payload, boolean flush) {
        eventCount++;
        synchronized (pendingEvents) {
            pendingEvents.add(new ReportTask(eventName, payload));
        }
        com.appsflyer.AppLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
        // For example, nine plain events leave the count at 9; the tenth brings it to 10, requests
        // a flush and resets it to 0.
        if (eventCount >= 10 || flush) {
            eventCount = 0;
            requestFlush();
        }
    }

    final void flushQueue() {
        // Without network, a non-empty device id and a positive install time nothing is sent and
        // events stay queued.
        if (!ConnectivityGate.isNetworkConnected(mContext) || TextUtils.isEmpty(DeviceIds.getDeviceId())
                || DeviceIds.getFirstInstallTime() <= 0L) {
            com.appsflyer.AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Until ready, a flush only starts the startup request and leaves the queue untouched.
        if (!ready) {
            sendRequest();
            return;
        }
        synchronized (queueLock) {
            // A disabled backend logs and keeps its events.
            if (!enabled) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            } else {
                long currentId = this.id;
                List<ReportTask> currentConfigs = this.pendingEvents;
                List<ReportTask> batch;
                synchronized (currentConfigs) {
                    // An empty queue ends the pass without a network call.
                    if (this.pendingEvents.size() == 0) {
                        return;
                    }
                    batch = new LinkedList<>();
                    long id = this.id;
                    Iterator<ReportTask> iterator = this.pendingEvents.iterator();
                    // Moves every pending task into batch while the list lock is held, so tasks
                    // enqueued during the send wait for the next pass.
                    for (; iterator.hasNext(); iterator.remove()) {
                        batch.add(iterator.next());
                    }
                }
                if (!batch.isEmpty()) {
                    // copy holds the tasks after the send so they can go back in their original
                    // order, ahead of anything enqueued meanwhile.
                    List<ReportTask> copy = new LinkedList<>(batch);
                    Iterator<ReportTask> iterator = copy.iterator();
                    boolean result = sendBatch(batch);
                    if (!result) {
                        // Failed batch goes back to the front of the queue with reset ids.
                        ReportTask task;
                        while (iterator.hasNext()) {
                            task = iterator.next();
                            task.setLastSendTime(0L);
                            task.setRetryCount(0);
                        }
                        synchronized (pendingEvents) {
                            pendingEvents.addAll(0, copy);
                        }
                        batch.clear();
                    }
                }
            }
        }
    }

    /**
     * Returns false on a JSON error, a null response or a non-zero top-level status, and true once
     * the status is zero.
     */
    private boolean sendBatch(List<ReportTask> batch) {
        JSONObject json = new JSONObject();
        JSONArray entries = new JSONArray();
        long firstInstallTime = DeviceIds.getFirstInstallTime();
        String appVersion = DebugMode.getVersionName(AppGlobals.getContext());
        int versionCode = DebugMode.getVersionCode(AppGlobals.getContext());
        int now = SystemUtils.getCurrentTime();
        String trackerConfig;
        String response;
        try {
            Iterator<ReportTask> taskIter = batch.iterator();
            long nextId = getHighestAckId();
            long startId = nextId;
            while (taskIter.hasNext()) {
                ReportTask task = taskIter.next();
                // Each attempt raises the task's retry count, so a task on its first send carries
                // 1 when the reply is processed.
                task.setRetryCount(task.getRetryCount() + 1);
                // Only unnumbered tasks get a new number. With highestAckId 41 and three new
                // tasks, they get 42, 43 and 44, and highestAckId ends at 44.
                if (task.getLastSendTime() == 0L) {
                    nextId += 1L;
                    advanceAckId(nextId);
                    task.setLastSendTime(nextId);
                }
                // startId ends as the last task's number, 44 in that example.
                startId = task.getLastSendTime();
                JSONObject entry = new JSONObject();
                entry.put(StringDecoder.decode(new byte[]{}, ""), task.getLastSendTime());
                entry.put(StringDecoder.decode(new byte[]{}, ""), task.getCreateTime());
                entry.put(StringDecoder.decode(new byte[]{}, ""), task.getEventId());
                entry.put(StringDecoder.decode(new byte[]{}, ""), task.getPayload().toJson());
                entries.put(entry);
            }
            json.put(StringDecoder.decode(new byte[]{}, ""), firstInstallTime);
            json.put(StringDecoder.decode(new byte[]{}, ""), DeviceIds.getDeviceId());
            json.put(StringDecoder.decode(new byte[]{}, ""), startId);
            json.put(StringDecoder.decode(new byte[]{}, ""), now);
            json.put(StringDecoder.decode(new byte[]{}, ""), appVersion);
            json.put(StringDecoder.decode(new byte[]{}, ""), versionCode);
            json.put(StringDecoder.decode(new byte[]{}, ""), entries.toString());
            // id is bumped, then raised to the clock if it is behind: 1000 at time 5000 becomes
            // 5000, and 5000 at time 4000 becomes 5001.
            id++;
            long nowMillis = System.currentTimeMillis();
            if (id < nowMillis) {
                id = nowMillis;
            }
            json.put(StringDecoder.decode(new byte[]{}, ""), id);
            Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + startId + StringDecoder.decode(new byte[]{}, "") + id);
            String payload = json.toString();
            if (com.appsflyer.AppLog.isLogEnabled()) {
                com.appsflyer.AppLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + payload);
            }
            // With an empty extra query, only the base preference's own query string is kept.
            trackerConfig = buildRequestUrl("");
            response = HttpHelper.post(trackerConfig, payload);
            if (com.appsflyer.AppLog.isLogEnabled()) {
                com.appsflyer.AppLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        String errorMsg;
        // A null reply is logged as a warning along with the target URL and reported as a failure.
        if (response == null) {
            try {
                errorMsg = StringDecoder.decode(new byte[]{}, "") + trackerConfig;
                AnalyticsLogger.logWarning(AppGlobals.getContext(), errorMsg);
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        try {
            JSONObject responseJson = new JSONObject(response);
            // Any non-zero status fails the whole batch, so flushQueue requeues every task in it.
            if (responseJson.getLong(StringDecoder.decode(new byte[]{}, "")) != 0L) {
                return false;
            }
            // On status zero the nested result object drives acknowledgement, and the batch counts
            // as sent even if processResponse fails inside.
            JSONObject result = responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            processResponse(result, batch);
            return true;
        } catch (Exception e) {
            // An unreadable response still counts as delivered.
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Rejected tasks that are past their first attempt are neither requeued nor kept. An error
     * while reading the fields is caught and printed, and it skips both the ack update and the
     * requeue.
     */
    private void processResponse(JSONObject response, List<ReportTask> batch) {
        try {
            long startId = response.getLong(StringDecoder.decode(new byte[]{}, ""));
            // The string is read only to check that it exists: getString throws if it is missing,
            // which abandons the whole update.
            response.getString(StringDecoder.decode(new byte[]{}, ""));
            JSONArray resultArray = response.getJSONArray(StringDecoder.decode(new byte[]{}, ""));
            List<ReportTask> discards = new LinkedList<>();
            if (resultArray != null && resultArray.length() > 0 && batch != null && batch.size() > 0) {
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject item = resultArray.getJSONObject(i);
                    long itemId = item.getLong(StringDecoder.decode(new byte[]{}, ""));
                    int statusCode = item.getInt(StringDecoder.decode(new byte[]{}, ""));
                    if (statusCode == -1) {
                        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + itemId);
                        for (ReportTask data : batch) {
                            // Tasks are matched by the number sendBatch assigned, and only those
                            // on their first attempt are cleared and queued for reinsertion.
                            if (data.getLastSendTime() == itemId) {
                                Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + itemId + StringDecoder.decode(new byte[]{}, "") + data.getRetryCount());
                                if (data.getRetryCount() == 1) {
                                    data.setLastSendTime(0L);
                                    data.setRetryCount(0);
                                    discards.add(data);
                                }
                            }
                        }
                    }
                }
            }
            // Because advanceAckId only moves up, a reply number below what was already issued
            // leaves highestAckId unchanged.
            advanceAckId(startId);
            if (!discards.isEmpty()) {
                synchronized (pendingEvents) {
                    pendingEvents.addAll(0, discards);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one asynchronous startup GET at a time and does nothing when already ready, when a
     * request is in flight, or when offline. The query carries the install time, device id and
     * current millis. requestInFlight is set before the call and cleared here only if building or
     * starting the request throws; ReportCallback receives the outcome.
     */
    private void sendRequest() {
        String urlWithQuery;
        if (!ready && !requestInFlight) {
            if (!ConnectivityGate.isNetworkConnected(mContext)) {
                return;
            }
            try {
                urlWithQuery = buildTrackingUrl(StringDecoder.decode(new byte[]{}, "") + DeviceIds.getFirstInstallTime() + StringDecoder.decode(new byte[]{}, "") + DeviceIds.getDeviceId() + StringDecoder.decode(new byte[]{}, "") + System.currentTimeMillis());
                requestInFlight = true;
                HttpHelper.getAsync(urlWithQuery, new ReportCallback(this, urlWithQuery));
            } catch (Exception e) {
                e.printStackTrace();
                requestInFlight = false;
            }
        }
    }

    /**
     * Removes tasks whose number is non-zero and at or below minAckId. With minAckId 44, tasks
     * numbered 43, 45 and 0 leave 45 and 0, because 0 marks a task that was never numbered.
     */
    private void removeExpired(List<ReportTask> batch, int minAckId) {
        Iterator<ReportTask> iterator = batch.iterator();
        ReportTask task;
        while (iterator.hasNext()) {
            task = iterator.next();
            long lastSendTime = task.getLastSendTime();
            if (lastSendTime != 0L && minAckId >= task.getLastSendTime()) {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + task.getLastSendTime());
                iterator.remove();
            }
        }
    }

    /**
     * Applies removeExpired to each list and drops map entries whose list ends up empty; a null
     * map is ignored.
     */
    private void removeExpiredEntries(Map<Long, List<ReportTask>> batches, int minAckId) {
        if (batches == null) {
            return;
        }
        Iterator<Map.Entry<Long, List<ReportTask>>> entryIter = batches.entrySet().iterator();
        while (entryIter.hasNext()) {
            List<ReportTask> entryTasks = (List<ReportTask>) entryIter.next().getValue();
            removeExpired(entryTasks, minAckId);
            if (entryTasks.isEmpty()) {
                entryIter.remove();
            }
        }
    }

    /**
     * Builds the URL as scheme and host from the stored base, then its path without a trailing
     * slash, then path, then the merged query. Any exception returns the empty string it started
     * with.
     */
    private String buildUrl(String path, String extraQuery) {
        String baseScheme = "";
        String baseHost = "";
        String basePath = "";
        String baseQuery = "";
        String urlWithQuery = "";

        try {
            String urlBase = AppUtils.getStringPref(
                    AppGlobals.getContext(),
                    StringDecoder.decode(new byte[]{}, ""),
                    ""
            );

            if (com.appsflyer.AppLog.isLogEnabled()) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + urlBase);
            }

            Uri uri = Uri.parse(urlBase);
            baseScheme = uri.getScheme();
            baseHost = uri.getHost();
            basePath = uri.getPath();
            baseQuery = uri.getQuery();

            // A non-empty extraQuery is appended after a separator when the base has a query other
            // than one decoded constant; otherwise it replaces the query. An empty extraQuery
            // leaves the base query as it is.
            if (!TextUtils.isEmpty(extraQuery)) {
                if (!TextUtils.isEmpty(baseQuery) && !TextUtils.equals(baseQuery, StringDecoder.decode(new byte[]{}, ""))) {
                    baseQuery += StringDecoder.decode(new byte[]{}, "") + extraQuery;
                } else {
                    baseQuery = extraQuery;
                }
            }

            if (com.appsflyer.AppLog.isLogEnabled()) {
                Log.v(TAG,
                        StringDecoder.decode(new byte[]{}, "") + baseScheme +
                                StringDecoder.decode(new byte[]{}, "") + baseHost +
                                StringDecoder.decode(new byte[]{}, "") + basePath +
                                StringDecoder.decode(new byte[]{}, "") + baseQuery
                );
            }

            // Dropping one trailing slash keeps the join clean: a base path "/api/" becomes "/api"
            // before path is appended.
            if (!TextUtils.isEmpty(basePath) && basePath.length() > 0 && basePath.charAt(basePath.length() - 1) == '/') {
                basePath = basePath.substring(0, basePath.length() - 1);
            }

            // The query part is added only when it is non-empty.
            urlWithQuery = baseScheme + StringDecoder.decode(new byte[]{}, "") + baseHost
                    + basePath + path +
                    (TextUtils.isEmpty(baseQuery) ? "" : StringDecoder.decode(new byte[]{}, "") + baseQuery);

            if (com.appsflyer.AppLog.isLogEnabled()) {
                Log.v(TAG,
                        StringDecoder.decode(new byte[]{}, "") + path +
                                StringDecoder.decode(new byte[]{}, "") + urlWithQuery
                );
            }
        } catch (Exception e) {
        }

        return urlWithQuery;
    }

    /**
     * sendRequest uses this tracking path with its own query, while sendBatch uses
     * buildRequestUrl's different path with no extra query.
     */
    private String buildTrackingUrl(String query) {
        return buildUrl(StringDecoder.decode(new byte[]{}, ""), query);
    }

    private String buildRequestUrl(String query) {
        return buildUrl(StringDecoder.decode(new byte[]{}, ""), query);
    }

    /**
     * Keeps highestAckId as a running maximum: with 44 stored, 45 raises it, and 40 or 44 only
     * logs.
     */
    final void advanceAckId(long nextId) {
        if (highestAckId < nextId) {
            highestAckId = nextId;
        } else {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    private long getHighestAckId() {
        return highestAckId;
    }

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }
}
