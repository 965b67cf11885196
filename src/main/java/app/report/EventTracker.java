/*
 * Static front end that turns analytics calls into typed payload objects and hands them to one
 * shared Backend through dispatch. Most public log methods are thin wrappers that fix the urgent
 * flag or reorder arguments, then fall through to a few core methods that check for a backend,
 * log, skip empty event names, optionally consult Filters, build a payload and enqueue it. init
 * must run first: it stores the user token and install time, starts session tracking, picks
 * OfflineBackend or EventDispatcher, and sends two startup map events; until it succeeds, logging
 * calls only write an error log and return.
 */
package app.report;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.net.AnalyticsLogger;
import app.session.SessionTracker;
import app.util.AppUtils;
import app.util2.Filters;
import codec.StringDecoder;
import jsonpayload.EventAccuracy;
import jsonpayload.EventPayload;
import jsonpayload.JsonPayload;
import jsonpayload.JsonSerializable;
import jsonpayload.MapPayload;
import jsonpayload.NameValueEntry;
import jsonpayload.NameValueParam;
import jsonpayload.NullJsonSerializer;
import jsonpayload.TypedTarget;
import jsonpayload.TypedValue;

import java.util.Map;

import org.json.JSONObject;

public class EventTracker {
    /**
     * Shared sink for every event; null until init assigns it, and the null check in each log
     * method makes calls before that into no-ops.
     */
    static Backend backend;

    /**
     * Non-urgent form of logJsonWithFlag; the string must parse as a JSON object or nothing is
     * sent.
     */
    public static void logJson(String tag, String data) {
        logJsonWithFlag(tag, data, false);
    }

    /**
     * Goes through Filters before sending, unlike logEventFlagged, which skips the filter.
     */
    public static void logEventWithParam(String tag, String value) {
        logEventValidated(tag, value, false);
    }

    /**
     * Always urgent; only the tag is checked for emptiness, so name may be null or empty and is
     * still wrapped in the TypedValue.
     */
    public static void logTrackedEvent(String tag, String name) {
        if (backend == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + tag);
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        TypedValue typedValue = new TypedValue(tag, name);
        dispatch(StringDecoder.decode(new byte[]{}, ""), typedValue, true);
    }

    /**
     * logEventCount and track behave the same: both forward unchanged to logEventWithInt.
     */
    public static void logEventCount(String category, int count, boolean urgent) {
        logEventWithInt(category, count, urgent);
    }

    public static void track(String category, int count, boolean urgent) {
        logEventWithInt(category, count, urgent);
    }

    public static void logEventProperties(String category, String jsonBody, boolean urgent) {
        logJsonWithFlag(category, jsonBody, urgent);
    }

    public static void logEventStatus(String eventType, String status, boolean urgent) {
        logEventTracked(eventType, status, urgent);
    }

    /**
     * Applies Filters through logMap; init calls the four-argument logEventMap directly so its
     * startup events skip them.
     */
    public static void logEventMap(String category, Map<String, Object> data, boolean urgent) {
        logMap(category, data, urgent);
    }

    /**
     * Non-urgent and unfiltered; the trackEvent follow-up happens only when the key ends with the
     * suffix checked in logEventTracked.
     */
    public static void logEventFlagged(String key, String value) {
        logEventTracked(key, value, false);
    }

    /**
     * Same checks as logTrackedEvent, but the pair is wrapped in a TypedTarget; always urgent.
     */
    public static void logNamedEvent(String event, String title) {
        if (backend == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + event);
        if (TextUtils.isEmpty(event)) {
            return;
        }
        TypedTarget payload = new TypedTarget(event, title);
        dispatch(StringDecoder.decode(new byte[]{}, ""), payload, true);
    }

    /**
     * Writes straight into preferences under a fixed key and needs no backend, so it works before
     * init.
     */
    public static void storeValue(String value) {
        Context context = AppGlobals.getContext();
        AppUtils.putStringPref(context, StringDecoder.decode(new byte[]{}, ""), value);
    }

    /**
     * Fills only the first six logAd slots: source lands in position, revenue in the double slot,
     * and the last four are null, so the extra JSON ad event built by sendAdEvent carries no
     * values for those fields.
     */
    public static void logAdRevenue(String source, String platform, String unitId,
            String adUnit, String position, double revenue) {
        logAd(source, platform, unitId, adUnit, position, revenue, null, null, null, null);
    }

    /**
     * Ad payloads always go urgent through this helper.
     */
    private static void dispatchDefault(String key, JsonSerializable payload) {
        dispatch(key, payload, true);
    }

    /**
     * Core for integer events: sends an EventAccuracy payload with the given urgency, then passes
     * the category to trackEvent; an empty category stops before both.
     */
    public static void logEventWithInt(String category, int id, boolean urgent) {
        if (backend == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + category);
        if (TextUtils.isEmpty(category)) {
            return;
        }

        EventAccuracy payload = new EventAccuracy(category, id);
        dispatch(StringDecoder.decode(new byte[]{}, ""), payload, urgent);

        trackEvent(category);
    }

    /**
     * Core for string pairs without filtering. Only event types ending in the fixed suffix are
     * also passed to trackEvent, and only after the dispatch.
     */
    public static void logEventTracked(String eventType, String value, boolean urgent) {
        if (backend == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventType);
        if (TextUtils.isEmpty(eventType)) {
            return;
        }

        NameValueParam payload = new NameValueParam(eventType, value);
        dispatch(StringDecoder.decode(new byte[]{}, ""), payload, urgent);

        if (eventType.endsWith(StringDecoder.decode(new byte[]{}, ""))) {
            trackEvent(eventType);
        }
    }

    /**
     * Parses jsonBody first; a null or malformed body throws inside the try and the event is
     * dropped after the stack trace is printed. The category is not checked for emptiness here.
     */
    public static void logJsonWithFlag(String category, String jsonBody, boolean isInstant) {
        if (backend == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            JSONObject json = new JSONObject(jsonBody);
            logEventJson(category, json, isInstant);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-urgent map event that goes through Filters.
     */
    public static void logMapEvent(String name, Map<String, Object> payload) {
        logMap(name, payload, false);
    }

    /**
     * Reads the field once so the null check and the call use the same backend even if it is
     * reassigned between them.
     */
    public static void flush() {
        Backend listener = backend;
        if (listener == null) {
            return;
        }
        listener.resetRetryAndFlush();
    }

    /**
     * The name and, only when non-null, the properties go under two fixed keys; the wrapper is
     * sent as a non-urgent JSON event, and an exception while building it drops the event.
     */
    public static void logEventObject(String eventName, JSONObject props) {
        try {
            JSONObject wrapper = new JSONObject();
            wrapper.put(StringDecoder.decode(new byte[]{}, ""), eventName);
            if (props != null) {
                wrapper.put(StringDecoder.decode(new byte[]{}, ""), props);
            }
            logJsonObject(StringDecoder.decode(new byte[]{}, ""), wrapper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when the preference is absent.
     */
    public static String getIDFA() {
        return AppUtils.getStringPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * Delegates to DeviceIds so both classes return the same stored value.
     */
    public static String getUid() {
        return DeviceIds.getUid();
    }

    public static void logIntEvent(String name, int type) {
        logEventWithInt(name, type, false);
    }

    /**
     * Uses the token saved by ReportUrls, falling back to a fixed default when it is empty, so a
     * first run still has a token.
     */
    public static void init(Application application) {
        String userToken = ReportUrls.getUserToken();
        if (TextUtils.isEmpty(userToken)) {
            userToken = StringDecoder.decode(new byte[]{}, "");
        }
        init(application, userToken);
    }

    /**
     * Sends two events: a JSON ad event via sendAdEvent and an EventPayload via the urgent default
     * path. sendAdEvent takes platform, network, placementId, revenue, adConfig, action and dealId
     * in its first seven slots, so what holds platform, value holds network and duration holds
     * placementId; position, unitId and adUnit reach only the EventPayload.
     */
    public static void logAd(String position, String platform, String unitId,
            String adUnit, String network, double placementId,
            String revenue, String adConfig, String action, String dealId) {
        if (backend == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + position
                + StringDecoder.decode(new byte[]{}, "") + platform
                + StringDecoder.decode(new byte[]{}, "") + network
                + StringDecoder.decode(new byte[]{}, "") + placementId);
        sendAdEvent(platform, network, placementId, revenue, adConfig, action, dealId, null, null);
        EventPayload payload = new EventPayload(position, platform, unitId, adUnit, network, placementId, revenue, adConfig, action, dealId);
        dispatchDefault(StringDecoder.decode(new byte[]{}, ""), payload);
    }

    /**
     * Sends a NullJsonSerializer payload urgently; there are no arguments to check.
     */
    public static void logInstallEvent() {
        if (backend == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        dispatch(StringDecoder.decode(new byte[]{}, ""), new NullJsonSerializer(), true);
    }

    /**
     * Only sets the static ReportConfig flag; nothing in this class reads it.
     */
    public static void setCollectEnabled(boolean enabled) {
        ReportConfig.enabled = enabled;
    }

    /**
     * The float duration widens to logAd's double slot; argument order matches logAdRevenue, so
     * network fills the position slot.
     */
    public static void logAdRevenueFloat(String network, String sessionId,
            String adType, String customData, String slotId, float duration) {
        logAd(network, sessionId, adType, customData, slotId, duration, null, null, null, null);
    }

    /**
     * Every payload path ends here; reading backend once keeps the null check and enqueueEvent on
     * the same reference.
     */
    private static void dispatch(String eventType, JsonSerializable payload, boolean urgent) {
        Backend listener = backend;
        if (listener == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        listener.enqueueEvent(eventType, payload, urgent);
    }

    /**
     * Non-urgent JSON event; logEventObject and sendAdEvent send through it.
     */
    public static void logJsonObject(String eventType, JSONObject data) {
        logEventJson(eventType, data, false);
    }

    /**
     * sendAdEvent receives sessionId, slotId, duration, amount, source, region, id, mediation and
     * mediationNetwork in that order, so network, adType and customData reach only the
     * EventPayload.
     */
    public static void logAdFull(String network, String sessionId, String adType,
            String customData, String slotId, double duration, String amount,
            String source, String region, String id, String mediation, String mediationNetwork) {
        if (backend == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + network + StringDecoder.decode(new byte[]{}, "") + sessionId + StringDecoder.decode(new byte[]{}, "") + slotId + StringDecoder.decode(new byte[]{}, "") + duration + StringDecoder.decode(new byte[]{}, "") + amount + StringDecoder.decode(new byte[]{}, "") + mediation);
        sendAdEvent(sessionId, slotId, duration, amount, source, region, id, mediation, mediationNetwork);

        EventPayload payload = new EventPayload(network, sessionId, adType, customData, slotId, duration, amount, source, region, id, mediation, mediationNetwork);
        dispatchDefault(StringDecoder.decode(new byte[]{}, ""), payload);
    }

    /**
     * The body runs only while backend is null, so repeat calls after success just refresh
     * AppGlobals; each run that does proceed rewrites the install time. If backend construction
     * throws, backend stays null, the startup events below return early, and a later init may try
     * again.
     */
    public static void init(Application application, String userToken) {
        AppGlobals.init(application);

        if (backend == null) {
            ReportUrls.setUserToken(userToken);
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + userToken);
            AppUtils.putLongPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());

            Backend listener = null;

            try {
                // Session tracking reports through its own EventReporter; an exception here is
                // swallowed and does not stop backend setup.
                SessionTracker tracker = new SessionTracker();
                EventReporter reporter = new EventReporter();
                tracker.start(application, reporter);
            } catch (Exception e) {
            }

            try {
                // isSdkEnabled is true for the default user, which selects OfflineBackend; any
                // other user gets EventDispatcher.
                if (isSdkEnabled()) {
                    listener = new OfflineBackend();
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + userToken);
                } else {
                    listener = new EventDispatcher();
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + userToken);
                }
            } catch (Exception e) {
            }
            // Assigned before the startup events below, which need a non-null backend to be sent.
            backend = listener;

            try {
                // PresetMap supplies the default parameters; sent non-urgent with filters
                // bypassed.
                PresetMap defaultParams = new PresetMap();
                logEventMap(StringDecoder.decode(new byte[]{}, ""), defaultParams, false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Second startup event has null params, is urgent and also bypasses filters; it sits
            // outside a try, so an exception here reaches the caller of init.
            logEventMap(StringDecoder.decode(new byte[]{}, ""), null, true, false);

            try {
                // Reports setup to AnalyticsLogger; a failure there is only printed.
                AnalyticsLogger.logInfo(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""));
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always applies Filters; the filtered public entry for map events.
     */
    public static void logMap(String category, Map<String, Object> data, boolean isInstant) {
        logEventMap(category, data, isInstant, true);
    }

    /**
     * Nine fields go under the data object, and the root gets a fixed key/value pair plus data,
     * sent non-urgent as JSON. org.json's put with a null value removes the key, so null mediation
     * or network fields are simply absent; a NaN or infinite duration makes put throw and the
     * event is dropped.
     */
    private static void sendAdEvent(String what, String value, double duration, String revenue,
            String currency, String precision, String source, String mediation, String network) {
        try {
            JSONObject root = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, ""), value);
            data.put(StringDecoder.decode(new byte[]{}, ""), what);
            data.put(StringDecoder.decode(new byte[]{}, ""), revenue);
            data.put(StringDecoder.decode(new byte[]{}, ""), currency);
            data.put(StringDecoder.decode(new byte[]{}, ""), precision);
            data.put(StringDecoder.decode(new byte[]{}, ""), source);
            data.put(StringDecoder.decode(new byte[]{}, ""), duration);
            data.put(StringDecoder.decode(new byte[]{}, ""), mediation);
            data.put(StringDecoder.decode(new byte[]{}, ""), network);

            root.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            root.put(StringDecoder.decode(new byte[]{}, ""), data);
            logJsonObject(StringDecoder.decode(new byte[]{}, ""), root);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters.allowSecondary can veto the event, in which case it is only logged; only the name is
     * checked for emptiness, so an empty value is still sent.
     */
    public static void logEventValidated(String eventName, String eventValue, boolean urgent) {
        if (backend == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        Filters filters = Filters.getInstance();
        boolean allowed = filters.allowSecondary(eventName, eventValue);
        if (!allowed) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
            return;
        }

        NameValueEntry payload = new NameValueEntry(eventName, eventValue);
        dispatch(StringDecoder.decode(new byte[]{}, ""), payload, urgent);
    }

    /**
     * Core for map events; applyFilters lets init skip Filters for its own startup events.
     */
    public static void logEventMap(String eventName, Map<String, Object> params, boolean urgent, boolean applyFilters) {
        if (backend == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        if (applyFilters) {
            Filters filters = Filters.getInstance();
            boolean allowed = filters.allowWithParams(eventName, params);
            if (!allowed) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
                return;
            }
        }

        MapPayload payload = new MapPayload(eventName, params);
        dispatch(StringDecoder.decode(new byte[]{}, ""), payload, urgent);
    }

    /**
     * No empty-name check here, so a null or empty eventName is still wrapped in the JsonPayload
     * and dispatched.
     */
    public static void logEventJson(String eventName, JSONObject data, boolean urgent) {
        if (backend == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        JsonPayload payload = new JsonPayload(eventName, data);
        dispatch(StringDecoder.decode(new byte[]{}, ""), payload, urgent);
    }

    /**
     * Requires a positive delay and a non-empty name and data, otherwise it logs and returns; the
     * work is posted to the app handler as a SaveTimestampTask instead of running on the caller's
     * thread.
     */
    public static void logDelayed(long delayMillis, String eventName, String customData) {
        if (backend == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (delayMillis <= 0L || TextUtils.isEmpty(eventName) || TextUtils.isEmpty(customData)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AppGlobals.getHandler().post(new SaveTimestampTask(delayMillis, eventName, customData));
    }

    public static void setLogDebug(boolean enabled) {
    }

    public static void init() {
    }

    /**
     * Lifecycle hook forwarded to the backend; unlike onResume it logs an error when no backend
     * exists.
     */
    static void onPause() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Backend listener = backend;
        if (listener == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        listener.onPause();
    }

    private static void onResume() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Backend listener = backend;
        if (listener == null) {
            return;
        }
        listener.onResume();
    }

    /**
     * Forwards to Backend.setEnabled; before init it only logs.
     */
    public static void setDebug(boolean enabled) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + enabled);
        Backend listener = backend;
        if (listener == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        listener.setEnabled(enabled);
    }

    /**
     * Hands the value to an external static call and prints any exception instead of rethrowing
     * it, so a failure there cannot break the event that triggered it.
     */
    private static void trackEvent(String value) {
        try {
            com.appsflyer.Attribution.Zd(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * init uses this result to choose between OfflineBackend and EventDispatcher.
     */
    public static boolean isSdkEnabled() {
        return ReportUrls.isDefaultUser();
    }

    /**
     * Needs a backend and two non-empty strings; the SaveUrlTask is then posted to the app handler
     * rather than run inline.
     */
    public static void onLoginSuccess(String userToken, String shortId) {
        if (backend == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.isEmpty(userToken) || TextUtils.isEmpty(shortId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AppGlobals.getHandler().post(new SaveUrlTask(userToken, shortId));
    }

    /**
     * Log tag for every message in this class, built once at class initialization.
     */
    static String TAG = StringDecoder.decode(new byte[]{}, "");
}
