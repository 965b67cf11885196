/*
 * Adds up ad revenue that arrives as JSON in stored preference values and reports it as events
 * through the app events logger. trackRevenueJson reads a revenue figure and, when it is positive,
 * passes it to accumulateRevenue. That method sends an event for each call, adds to a running
 * total, and adds to 24-, 48- and 72-hour totals, choosing them by hoursSinceStart. Once a window
 * has passed, its stored total is reported once, guarded by a stored boolean flag. All of this
 * state lives in preferences under the static keys, so it survives restarts.
 */
package app.revenue;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppRuntime;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import app.util.AppUtils;

import codec.StringDecoder;

import org.json.JSONObject;

/**
 * 累計廣告收益，並按首次記錄後的時段上報收益事件
 */
public class RevenueTracker {
    /**
     * Created on the first getInstance call and shared after that.
     */
    private static RevenueTracker instance;
    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    private boolean debug = false;

    /**
     * These are preference keys, set by the static block before any instance exists. totalKey is
     * public, so other code can read the same stored total.
     */
    public static String totalKey = "";
    private static String flag24Key = "";
    private static String flag48Key = "";
    private static String flag72Key = "";
    private static String startTimeKey = "";
    private static String hours24Key = "";
    private static String hours48Key = "";
    private static String hours72Key = "";

    static {
        startTimeKey = StringDecoder.decode(new byte[]{}, "");
        hours24Key = StringDecoder.decode(new byte[]{}, "");
        hours48Key = StringDecoder.decode(new byte[]{}, "");
        hours72Key = StringDecoder.decode(new byte[]{}, "");
        flag24Key = StringDecoder.decode(new byte[]{}, "");
        flag48Key = StringDecoder.decode(new byte[]{}, "");
        flag72Key = StringDecoder.decode(new byte[]{}, "");
        totalKey = StringDecoder.decode(new byte[]{}, "");
    }

    private RevenueTracker() {

    }

    public static RevenueTracker getInstance() {
        if (instance == null) {
            instance = new RevenueTracker();
        }
        return instance;
    }

    /**
     * The windows overlap. Revenue in the first 24 hours counts toward all three totals, revenue
     * from hour 24 to 48 counts toward the 48- and 72-hour totals, revenue from 48 to 72 counts
     * toward the 72-hour total only, and after that it counts toward none. For example, 0.5 at
     * hour 10 adds 0.5 to each of hours24, hours48 and hours72.
     */
    private void accumulateRevenue(float revenue) {

        if (debug) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + revenue);
        }
        sendRevenueEvent(StringDecoder.decode(new byte[]{}, ""), revenue);
        // Revenue goes into totalKey only while the stored counter is at most 8. With a counter of
        // 9 the running total is skipped, but the window totals below still grow.
        int maxAds = 8;
        if (AppUtils.getIntPref(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), 0) <= maxAds) {
            float totalRevenue = AppUtils.getFloatPref(com.appsflyer.AppRuntime.getContext(), totalKey, 0);
            totalRevenue += revenue;
            AppUtils.putFloatPref(com.appsflyer.AppRuntime.getContext(), totalKey, totalRevenue);
        }

        // hoursSinceStart is called afresh in each branch test. On the very first call it stores
        // the start time and returns 0, so the first revenue always lands in the 24-hour branch.
        if (hoursSinceStart() < 24) {
            float total24Revenue = AppUtils.getFloatPref(com.appsflyer.AppRuntime.getContext(), hours24Key, 0);
            total24Revenue += revenue;
            AppUtils.putFloatPref(com.appsflyer.AppRuntime.getContext(), hours24Key, total24Revenue);
            float total48Revenue = AppUtils.getFloatPref(com.appsflyer.AppRuntime.getContext(), hours48Key, 0);
            total48Revenue += revenue;
            AppUtils.putFloatPref(com.appsflyer.AppRuntime.getContext(), hours48Key, total48Revenue);
            float total72Revenue = AppUtils.getFloatPref(com.appsflyer.AppRuntime.getContext(), hours72Key, 0);
            total72Revenue += revenue;
            AppUtils.putFloatPref(com.appsflyer.AppRuntime.getContext(), hours72Key, total72Revenue);

        } else if (hoursSinceStart() < 48) {

            // The 24-hour window is closed here, so this revenue goes only to the 48- and 72-hour
            // totals.
            float total48Revenue = AppUtils.getFloatPref(com.appsflyer.AppRuntime.getContext(), hours48Key, 0);
            total48Revenue += revenue;
            AppUtils.putFloatPref(com.appsflyer.AppRuntime.getContext(), hours48Key, total48Revenue);
            float total72Revenue = AppUtils.getFloatPref(com.appsflyer.AppRuntime.getContext(), hours72Key, 0);
            total72Revenue += revenue;
            AppUtils.putFloatPref(com.appsflyer.AppRuntime.getContext(), hours72Key, total72Revenue);
            // The flag is stored before the event is sent, so each window total is reported at
            // most once, even across restarts. The report goes out on the first revenue after the
            // window closes, not at the boundary itself.
            if (!AppUtils.getBooleanPref(com.appsflyer.AppRuntime.getContext(), flag24Key, false)) {
                float revenue24 = AppUtils.getFloatPref(com.appsflyer.AppRuntime.getContext(), hours24Key, 0);
                AppUtils.putBooleanPref(com.appsflyer.AppRuntime.getContext(), flag24Key, true);
                sendRevenueEvent(StringDecoder.decode(new byte[]{}, ""), revenue24);

            }
        } else if (hoursSinceStart() < 72) {
            // Only the 72-hour total grows here. Any 24- or 48-hour report not yet sent goes out
            // now, so a first call at hour 60 sends both.
            float total72Revenue = AppUtils.getFloatPref(com.appsflyer.AppRuntime.getContext(), hours72Key, 0);
            total72Revenue += revenue;
            AppUtils.putFloatPref(com.appsflyer.AppRuntime.getContext(), hours72Key, total72Revenue);
            if (!AppUtils.getBooleanPref(com.appsflyer.AppRuntime.getContext(), flag24Key, false)) {
                float revenue24 = AppUtils.getFloatPref(com.appsflyer.AppRuntime.getContext(), hours24Key, 0);
                AppUtils.putBooleanPref(com.appsflyer.AppRuntime.getContext(), flag24Key, true);
                sendRevenueEvent(StringDecoder.decode(new byte[]{}, ""), revenue24);

            }
            if (!AppUtils.getBooleanPref(com.appsflyer.AppRuntime.getContext(), flag48Key, false)) {
                float revenue48 = AppUtils.getFloatPref(com.appsflyer.AppRuntime.getContext(), hours48Key, 0);
                AppUtils.putBooleanPref(com.appsflyer.AppRuntime.getContext(), flag48Key, true);
                sendRevenueEvent(StringDecoder.decode(new byte[]{}, ""), revenue48);
            }
        } else {

            // Past 72 hours nothing more is added. Pending window reports are sent once each, and
            // after that only the per-call event at the top of the method remains.
            if (!AppUtils.getBooleanPref(com.appsflyer.AppRuntime.getContext(), flag24Key, false)) {
                float revenue24 = AppUtils.getFloatPref(com.appsflyer.AppRuntime.getContext(), hours24Key, 0);
                AppUtils.putBooleanPref(com.appsflyer.AppRuntime.getContext(), flag24Key, true);
                sendRevenueEvent(StringDecoder.decode(new byte[]{}, ""), revenue24);

            }
            if (!AppUtils.getBooleanPref(com.appsflyer.AppRuntime.getContext(), flag48Key, false)) {
                float revenue48 = AppUtils.getFloatPref(com.appsflyer.AppRuntime.getContext(), hours48Key, 0);
                AppUtils.putBooleanPref(com.appsflyer.AppRuntime.getContext(), flag48Key, true);
                sendRevenueEvent(StringDecoder.decode(new byte[]{}, ""), revenue48);

            }
            if (!AppUtils.getBooleanPref(com.appsflyer.AppRuntime.getContext(), flag72Key, false)) {
                float revenue72 = AppUtils.getFloatPref(com.appsflyer.AppRuntime.getContext(), hours72Key, 0);
                AppUtils.putBooleanPref(com.appsflyer.AppRuntime.getContext(), flag72Key, true);
                sendRevenueEvent(StringDecoder.decode(new byte[]{}, ""), revenue72);

            }
        }
    }

    /**
     * Builds a Bundle of fixed parameters. It adds one more int parameter when eventName matches
     * either of two names, ignoring case, then passes the value multiplied by 7.85 to the logger.
     * For example, a value of 0.2 is passed as 1.57.
     */
    private void sendRevenueEvent(String eventName, float value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "") + value);
        Bundle revRevenueParams = new Bundle();
        revRevenueParams.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        revRevenueParams.putInt(StringDecoder.decode(new byte[]{}, ""), 1);
        revRevenueParams.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        revRevenueParams.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        if (StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(eventName)) {
            revRevenueParams.putInt(StringDecoder.decode(new byte[]{}, ""), 1);
        } else if (StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(eventName)) {
            revRevenueParams.putInt(StringDecoder.decode(new byte[]{}, ""), 1);
        }
        AppRuntime.getAppEventsLogger().a(eventName, value * 7.85f, revRevenueParams);
    }

    /**
     * 距首次記錄的小時數，首次調用時記錄起始時間
     */
    private int hoursSinceStart() {
        // Both times are turned into whole epoch hours by integer division, so the result counts
        // hour boundaries crossed. For example, a start at 10:59 and now at 11:01 gives 1. A
        // stored 0 means no start time has been recorded yet.
        long startTime = AppUtils.getLongPref(com.appsflyer.AppRuntime.getContext(), startTimeKey, 0);
        long now = System.currentTimeMillis();
        int hours = (int) (now / (60 * 60 * 1000));
        int startHour = (int) (startTime / (60 * 60 * 1000));
        if (startTime == 0) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AppUtils.putLongPref(com.appsflyer.AppRuntime.getContext(), startTimeKey, now);
            return 0;
        }
        return hours - startHour;
    }

    /**
     * debug follows the FLAG_DEBUGGABLE bit of the app's ApplicationInfo. Until this runs, debug
     * stays false and the verbose log in accumulateRevenue is skipped.
     */
    public void init() {
        debug = (com.appsflyer.AppRuntime.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (debug) {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            FacebookSdk.ya(true);
            FacebookSdk.a(LoggingBehavior.APP_EVENTS);
        }
    }

    /**
     * Expects a JSON object string. Any parse error, missing field or failure further down is
     * caught and printed, so callers never see an exception. Nothing is recorded when the a_2.vs()
     * check is false, when no logger is available, or when the amount is zero or negative.
     */
    public void trackRevenueJson(String revenue) {
        try {
            if (!com.appsflyer.a_2.vs()) {
                return;
            }
            if (AppRuntime.getAppEventsLogger() == null) {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }
            JSONObject json = new JSONObject(revenue);
            double dRevenue = json.getDouble(StringDecoder.decode(new byte[]{}, ""));
            Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + dRevenue);
            if (dRevenue > 0) accumulateRevenue((float) dRevenue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
