/*
 * Accumulates positive revenue amounts reported as JSON and turns them into Firebase Analytics
 * events, keeping running totals in app preferences so they survive restarts. init must run first
 * to attach Firebase and fill the per-event multipliers. onUserIdChanged then records the user and
 * parses five tier thresholds from the same string. Each onRevenueEvent logs the raw payload;
 * processRevenue then resets totals on a new day, fires an event for each tier the daily total
 * crosses, and sends small carried sums once they reach 0.01.
 */
package analytics;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.a_2;
import com.appsflyer.AppRuntime;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import app.util.AppUtils;

import codec.StringDecoder;

import org.json.JSONObject;

public class RevenueTracker {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Multiplier per event name; each revenue amount adds revenue times this factor to that
     * event's own stored sum.
     */
    private final Map<String, Double> eventThresholds = new HashMap<>();
    private static String S_KEY_LAST_DAY = StringDecoder.decode(new byte[]{}, "");
    private static String S_KEY_DAILY_REVENUE = StringDecoder.decode(new byte[]{}, "");
    private static String S_KEY_HOURLY_REVENUE = StringDecoder.decode(new byte[]{}, "");
    private static String S_KEY_EVENT_REVENUE = StringDecoder.decode(new byte[]{}, "");
    private FirebaseAnalytics firebase = null;
    private static RevenueTracker instance = null;
    private String currentUserId = "";
    private boolean debug = false;

    /**
     * Daily-total thresholds, all 0.0 until loadTiers succeeds; at 0.0 no tier fires, because
     * oldTotal < 0 never holds for the non-negative totals kept here.
     */
    private double[] tiers = new double[5];

    private RevenueTracker() {
    }

    private boolean isSdkReady() {
        return a_2.ps();
    }

    // Moves the stored reset time forward by whole days once 24 hours have passed.
    private static boolean isNewDay() {
        long lastResetTime = AppUtils.getLongPref(AppRuntime.getContext(), S_KEY_LAST_DAY, 0);
        long currentTime = System.currentTimeMillis();
        // Counts hour boundaries crossed, not exact elapsed time, so a reset at 10:59 and a check
        // at 10:00 the next day already give 24.
        int result = (int) (currentTime / (1000 * 60 * 60)) - (int) (lastResetTime / (1000 * 60 * 60));
        if (result < 24) {
            return false;
        }
        int days = result / 24;
        // Example: stored reset at hour 1000 and now hour 1050 gives result 50 and days 2, so the
        // new reset is hour 1048 and the daily boundary stays fixed instead of drifting to now.
        long curTime = days * 24 * 60 * 60 * 1000L + lastResetTime;
        // A stored 0 means no reset has happened yet, so the current time becomes the first
        // boundary rather than a whole number of days after the epoch.
        if (lastResetTime == 0) {
            curTime = currentTime;
        }

        AppUtils.putLongPref(AppRuntime.getContext(), S_KEY_LAST_DAY, curTime);
        return true;
    }

    public void init() {
        firebase = FirebaseAnalytics.getInstance(AppRuntime.getContext());
        // Verbose logs below are written only when the app is debuggable.
        debug = ((AppRuntime.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        eventThresholds.put(StringDecoder.decode(new byte[]{}, ""), 0.9);
        eventThresholds.put(StringDecoder.decode(new byte[]{}, ""), 0.8);
        eventThresholds.put(StringDecoder.decode(new byte[]{}, ""), 0.7);
        eventThresholds.put(StringDecoder.decode(new byte[]{}, ""), 0.6);
        eventThresholds.put(StringDecoder.decode(new byte[]{}, ""), 0.5);
    }

    /**
     * The argument is also parsed as JSON by loadTiers, so it must carry the five tier values.
     * currentUserId is set before parsing, so a string that fails to parse still enables revenue
     * handling with the previous tiers.
     */
    public void onUserIdChanged(String userId) {

        if (!isSdkReady()) return;
        if (debug) Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + userId);
        if (TextUtils.isEmpty(userId) || TextUtils.equals(userId, StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }
        currentUserId = userId;
        loadTiers(userId);
    }

    public void onRevenueEvent(String data) {

        // The raw payload is sent before the readiness and user checks, so it is logged even when
        // no revenue is processed.
        flurryLog(data);
        if (!isSdkReady()) return;
        if (TextUtils.isEmpty(currentUserId)) return;

        try {
            JSONObject jo = new JSONObject(data);
            // A missing or non-numeric amount throws and is only printed; amounts of zero or less
            // are dropped.
            double revenue = jo.getDouble(StringDecoder.decode(new byte[]{}, ""));
            if (revenue > 0) {
                processRevenue(revenue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processRevenue(double revenue) {
        if (!isSdkReady()) return;
        if (debug) Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + revenue);
        float oldTotal;
        // The reset must come before reading the daily total so the first revenue of a new day
        // starts from zero; it clears the daily sum, the small carry and each per-event sum.
        if (isNewDay()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AppUtils.putFloatPref(AppRuntime.getContext(), S_KEY_DAILY_REVENUE, 0);
            AppUtils.putFloatPref(AppRuntime.getContext(), S_KEY_HOURLY_REVENUE, 0);
            for (String eventName : eventThresholds.keySet()) {
                AppUtils.putFloatPref(AppRuntime.getContext(), getEventRevenueKey(eventName), 0);
            }
        }
        oldTotal = AppUtils.getFloatPref(AppRuntime.getContext(), S_KEY_DAILY_REVENUE, 0);
        float newTotal = (float) (oldTotal + revenue);
        AppUtils.putFloatPref(AppRuntime.getContext(), S_KEY_DAILY_REVENUE, newTotal);
        if (firebase != null) {
            for (int i2 = 0; i2 < tiers.length; ++i2) {
                double revenueTier = tiers[i2];
                // A tier fires only on the call where the total moves from below it to at or above
                // it: with tier 1.0, a total of 0.95 plus 0.10 gives 1.05 and fires, and later
                // calls that day skip it.
                if (!(oldTotal < revenueTier) || !(newTotal >= revenueTier)) {
                    continue;
                }
                Bundle params = new Bundle();
                params.putDouble(StringDecoder.decode(new byte[]{}, ""), revenueTier);
                params.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                String tierName = StringDecoder.decode(new byte[]{}, "");
                // Indices 0 to 3 get their own names; index 4 keeps the default set just above.
                switch (i2) {
                    case 0:
                        tierName = StringDecoder.decode(new byte[]{}, "");
                        break;
                    case 1:
                        tierName = StringDecoder.decode(new byte[]{}, "");
                        break;
                    case 2:
                        tierName = StringDecoder.decode(new byte[]{}, "");
                        break;
                    case 3:
                        tierName = StringDecoder.decode(new byte[]{}, "");
                        break;
                }
                firebase.logEvent(getEventName(tierName), params);
                if (debug) Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + tierName);
            }
        }
        // Adds this amount to the carried sum; below 0.01 it is kept, so 0.004 then 0.007 gives
        // 0.011, which is sent and the carry reset to 0. Values pass through float, so small
        // rounding applies.
        double roundedRevenue = (float) (AppUtils.getFloatPref(AppRuntime.getContext(), S_KEY_HOURLY_REVENUE, 0) + revenue);
        if (debug) Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + (float) roundedRevenue);
        if (roundedRevenue >= 0.01F) {
            logAccumulatedRevenue(roundedRevenue);
            AppUtils.putFloatPref(AppRuntime.getContext(), S_KEY_HOURLY_REVENUE, 0);
        } else {
            AppUtils.putFloatPref(AppRuntime.getContext(), S_KEY_HOURLY_REVENUE, (float) roundedRevenue);
        }
        if (firebase == null) return;
        // Each event keeps its own carry of factor times revenue; with factor 0.9, amounts 0.005
        // and 0.008 store 0.0045 and then reach 0.0117, sending one event.
        for (Map.Entry<String, Double> entry : eventThresholds.entrySet()) {
            try {
                String eventName = entry.getKey();
                double threshold = entry.getValue();

                String eventRevenueKey = getEventRevenueKey(eventName);
                roundedRevenue = (float) (AppUtils.getFloatPref(AppRuntime.getContext(), eventRevenueKey, 0) + threshold * revenue);
                if (debug) Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + (float) roundedRevenue);
                if (roundedRevenue >= 0.01F) {
                    Bundle params = new Bundle();
                    params.putDouble(StringDecoder.decode(new byte[]{}, ""), roundedRevenue);
                    params.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    firebase.logEvent(getEventName(StringDecoder.decode(new byte[]{}, "") + eventName), params);
                    if (debug) Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
                    AppUtils.putFloatPref(AppRuntime.getContext(), eventRevenueKey, 0);
                } else {
                    AppUtils.putFloatPref(AppRuntime.getContext(), eventRevenueKey, (float) roundedRevenue);
                }
            } catch (Exception e) {
                // A failure for one entry is printed and the loop goes on to the next event.
                e.printStackTrace();
            }
        }
    }

    /**
     * optString and optDouble give empty text or NaN for missing keys instead of throwing, so only
     * malformed JSON or a null Firebase stops this event.
     */
    private void flurryLog(String data) {
        try {
            if (firebase == null) return;
            JSONObject jo = new JSONObject(data);
            Bundle params = new Bundle();
            params.putString(StringDecoder.decode(new byte[]{}, ""), jo.optString(StringDecoder.decode(new byte[]{}, "")));
            params.putString(StringDecoder.decode(new byte[]{}, ""), jo.optString(StringDecoder.decode(new byte[]{}, "")));
            params.putString(StringDecoder.decode(new byte[]{}, ""), jo.optString(StringDecoder.decode(new byte[]{}, "")));
            params.putString(StringDecoder.decode(new byte[]{}, ""), jo.optString(StringDecoder.decode(new byte[]{}, "")));
            params.putDouble(StringDecoder.decode(new byte[]{}, ""), jo.optDouble(StringDecoder.decode(new byte[]{}, "")));
            params.putString(StringDecoder.decode(new byte[]{}, ""), jo.optString(StringDecoder.decode(new byte[]{}, "")));
            firebase.logEvent(StringDecoder.decode(new byte[]{}, ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logAccumulatedRevenue(double revenue) {
        if (firebase == null) return;
        Bundle params = new Bundle();
        params.putDouble(StringDecoder.decode(new byte[]{}, ""), revenue);
        params.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        firebase.logEvent(getEventName(StringDecoder.decode(new byte[]{}, "")), params);
        if (debug) Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * All five values must be present and numeric; getDouble throws otherwise, and since
     * assignment happens only after every read, tiers keep their old contents.
     */
    private void loadTiers(String data) {
        if (!isSdkReady()) return;

        try {
            JSONObject jo = new JSONObject(data);
            double t1 = jo.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double t5 = jo.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double t10 = jo.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double t30 = jo.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double t60 = jo.getDouble(StringDecoder.decode(new byte[]{}, ""));
            // Stored in reverse order of reading.
            tiers[0] = t60;
            tiers[1] = t30;
            tiers[2] = t10;
            tiers[3] = t5;
            tiers[4] = t1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getEventRevenueKey(String eventName) {
        return S_KEY_EVENT_REVENUE + eventName;
    }

    /**
     * Each event name built here starts with the value of a_2.ns(), then a fixed decoded part,
     * then the given suffix.
     */
    private String getEventName(String nameSuffix) {
        return a_2.ns() + StringDecoder.decode(new byte[]{}, "") + nameSuffix;
    }

    /**
     * Creates the object on the first call and returns that same one afterward; init is not run
     * here, so callers must call it before reporting revenue.
     */
    public static RevenueTracker getInstance() {
        if (instance == null) {
            instance = new RevenueTracker();
        }
        return instance;
    }
}
