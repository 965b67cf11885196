/*
 * Queues report events in memory and, on each flush, posts them as one JSON batch over HTTP.
 * Before posting, every event whose lastSendTime is still 0 is given the next number from a
 * counter kept in preferences. When that counter is 0, it is first fetched from the server for the
 * current uid. A failed build or a null reply puts the whole batch back at the front of the queue.
 * A -1 reply code resets the counter and requeues only the events numbered in that round. init
 * must run before enqueue, sendMessage or flushEvents can use the handler.
 */
package app.report;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jsonpayload.JsonSerializable;
import app.net.HttpHelper;
import app.util.AppUtils;
import app.util.ConnectivityGate;
import codec.StringDecoder;

/**
 * 事件上报模块
 */
class EventUploader {

    /**
     * Holds events waiting to be sent, in send order. Every access to the list in this class
     * synchronizes on the list itself.
     */
    private final List<ReportTask> pendingEvents = new LinkedList<ReportTask>();
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Captured once, when the uploader is constructed. All preference reads and writes and the
     * connectivity check use it.
     */
    private Context mContext = AppGlobals.getContext();
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * 收集埋点事件上报
     */
    private void uploadEvents(List<ReportTask> events) {
        // Events still at 0 are the ones buildPayload is about to number for the first time. They
        // are collected before that call so that a -1 reply can reset exactly these events.
        List<ReportTask> firstPendingEventList = new LinkedList<>();
        for (ReportTask event : events) {
            if (event.getLastSendTime() == 0) {
                firstPendingEventList.add(event);
            }
        }

        // Numbers are written into the events themselves, so after a successful build each event
        // carries the number it was sent under.
        JSONObject payload = buildPayload(events);
        if (payload == null) {
            com.appsflyer.AppLog.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            synchronized (pendingEvents) {
                // The events go back at the front, ahead of anything enqueued in the meantime, so
                // the next flush resends them first and in the same order.
                pendingEvents.addAll(0, events);
            }
            return;
        }

        String postData = payload.toString();
        com.appsflyer.AppLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + postData );
        String resp = HttpHelper.post(
                buildUrl(StringDecoder.decode(new byte[]{}, "")), postData);
        // The events keep the numbers just assigned, so a retry sends them under the same numbers.
        // The stored counter has already moved past those numbers.
        if (resp == null) {
            com.appsflyer.AppLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + postData);
            synchronized (pendingEvents) {
                pendingEvents.addAll(0, events);
            }
            return;
        }

        // getInt throws when the code is missing or not numeric. That path ends in the catch below
        // with nothing requeued.
        try {
            JSONObject o = new JSONObject(resp);
            int errorCode = o.getInt(StringDecoder.decode(new byte[]{}, ""));
            com.appsflyer.AppLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + resp);
            if (errorCode != 0) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + resp);
            }

            // 服务器返回 -1 时清零序号，本批新事件重新排队
            if (errorCode == -1) {
                // With the counter at 0, the next buildPayload asks the server for a new one.
                // Events that arrived with numbers already assigned are not put back by this
                // branch.
                saveEventIndex(0);
                for (ReportTask e : firstPendingEventList) {
                    e.setLastSendTime(0);
                }
                synchronized (pendingEvents) {
                    pendingEvents.addAll(0, firstPendingEventList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void saveEventIndex(long eventIndex) {
        AppUtils.putLongPref(mContext, StringDecoder.decode(new byte[]{}, ""), eventIndex);
    }

    /**
     * Prefixes the API path with a base URL stored in preferences. If no base is stored, the empty
     * default leaves just the path.
     */
    private String buildUrl(String api) {
        return AppUtils.getStringPref(mContext, StringDecoder.decode(new byte[]{}, ""), "") + api;
    }

    /**
     * Returns without touching the queue when offline or when there is no uid, so the events wait
     * for a later flush.
     */
    final void flushEvents() {
        if (!ConnectivityGate.isNetworkConnected(mContext) || TextUtils.isEmpty(DeviceIds.getUid())) {
            com.appsflyer.AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        List<ReportTask> newEvents;
        synchronized (pendingEvents) {
            if (pendingEvents.size() == 0) {
                return;
            }

            // The queue is copied and cleared under the lock, and the network work then runs
            // without holding it, so enqueue is not blocked. Events added after this point wait
            // for the next flush.
            newEvents = new LinkedList<ReportTask>(pendingEvents);
            pendingEvents.clear();
        }

        uploadEvents(newEvents);
    }

    /**
     * 0 is both the default and the sign that no counter is known yet.
     */
    private long loadEventIndex() {
        return AppUtils.getLongPref(mContext, StringDecoder.decode(new byte[]{}, ""), 0);
    }

    /**
     * 构建项目元数据
     *
     * 把所有待上报事件编成一个 json 数据
     *
     * @param events 待上报的事件
     * @return 上报数据，获取事件序号或构建数据失败时为 null
     */
    private JSONObject buildPayload(List<ReportTask> events) {
        String uid = DeviceIds.getUid();
        int startTime = SystemUtils.getCurrentTime();
        JSONArray itemArray = new JSONArray();
        JSONObject resLogBean = new JSONObject();

        try {
            long nextEventIndex = loadEventIndex();
            if(nextEventIndex == 0) {// 本地还没有事件序号时先向服务器获取

                JSONObject eventIndex = new JSONObject();
                eventIndex.put(StringDecoder.decode(new byte[]{}, ""), uid);
                com.appsflyer.AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                String req = eventIndex.toString();

                String response = HttpHelper.post(
                        buildUrl(StringDecoder.decode(new byte[]{}, "")), req);
                // A null reply or a nonzero code returns null before any event is numbered. optInt
                // gives 0 when the code is missing, which counts as success.
                if (response == null) {
                    com.appsflyer.AppLog.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                    return null;
                }

                JSONObject object = new JSONObject(response);
                int errorCode = object.optInt(StringDecoder.decode(new byte[]{}, ""));
                if (errorCode != 0) {
                    com.appsflyer.AppLog.e(TAG, StringDecoder.decode(new byte[]{}, "") + errorCode);
                    return null;
                }

                // optLong gives 0 when the field is absent, and numbering then starts at 1.
                nextEventIndex = object.optLong(StringDecoder.decode(new byte[]{}, ""));
            }

            // 本批首个事件的序号
            long firstEventIndex = nextEventIndex + 1;
            resLogBean.put(StringDecoder.decode(new byte[]{}, ""), firstEventIndex);
            com.appsflyer.AppLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + firstEventIndex + StringDecoder.decode(new byte[]{}, "") + events.size());

            // 往每个event里面插入eventIndex
            for (ReportTask event : events) {
                // Example: the stored counter is 41, and the batch holds a retried event numbered
                // 40 followed by two new events. firstEventIndex is 42, the new events get 42 and
                // 43, the retried event keeps 40, and 43 is saved.
                if (event.getLastSendTime() == 0) {
                    event.setLastSendTime(++nextEventIndex);//eventIndex加一
                }

                JSONObject item = new JSONObject();
                item.put(StringDecoder.decode(new byte[]{}, ""), event.getLastSendTime());
                item.put(StringDecoder.decode(new byte[]{}, ""), event.getCreateTime());
                item.put(StringDecoder.decode(new byte[]{}, ""), event.getEventId());
                item.put(StringDecoder.decode(new byte[]{}, ""), event.getPayload().toJson());
                itemArray.put(item);
            }
            // The counter is saved before the upload, so it advances even if the send later fails.
            // Only a -1 reply sets it back to 0.
            saveEventIndex(nextEventIndex);
            resLogBean.put(StringDecoder.decode(new byte[]{}, ""), startTime);
            resLogBean.put(StringDecoder.decode(new byte[]{}, ""), uid);
            resLogBean.put(StringDecoder.decode(new byte[]{}, ""), itemArray);//最终把itemArray加入到resLogBean
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return resLogBean;
    }

    /**
     * 移除同类未处理的消息后重新发送给处理线程
     */
    void sendMessage(int what) {
        // Removing queued messages with the same what first leaves at most one pending, so a burst
        // of enqueue calls collapses into a single signal.
        handler.removeMessages(what);
        handler.sendEmptyMessage(what);
    }

    void close() {
        // The null checks allow close to be called before init. Quitting the looper drops messages
        // not yet handled.
        if (handler != null) {
            handler.removeCallbacksAndMessages(handler);
        }

        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    /**
     * 创建处理线程及其 Handler
     */
    public void init() {
        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, ""));
        handlerThread.start();
        // The handler is bound to the new thread's looper, so messages sent through it are handled
        // on that thread and not on the caller's.
        handler = new MessageHandler(this, handlerThread.getLooper());
    }

    /**
     * 把本次事件加入待发送队列并通知处理线程
     */
    void enqueue(String eventId, JsonSerializable payload) {
        synchronized (pendingEvents) {
            pendingEvents.add(new ReportTask(eventId, payload));
        }
        com.appsflyer.AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Signals the handler thread with what 1 after the event is already queued.
        sendMessage(1);
    }
}
