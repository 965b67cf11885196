/*
 * Static front over AnalyticsAgent for events, exceptions, info and warnings, plus named timers.
 * startTimer records a start time in a shared map that is guarded by synchronizing on the map
 * itself, and a later stop call with the same name may log the elapsed milliseconds as an event
 * value and removes the entry.
 */
package app.net;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AnalyticsAgent;

import java.util.HashMap;
import java.util.Map;

import codec.StringDecoder;

public class AnalyticsLogger {
    private static final Map<String, Long> startTimes = new HashMap<String, Long>();

    public static long stopTimer(Context context, String name) {
        // Upper bound in seconds, effectively unlimited
        return stopTimerWithin(context, name, 2147483);
    }

    public static long stopTimerWithin(Context context, String name, int duration) {
        try {
            synchronized (startTimes) {
                Long startTime = startTimes.get(name);
                if (startTime != null) {
                    // elapsed is in milliseconds while duration is in seconds; the event is logged
                    // only when elapsed is positive and under the bound, but the entry is removed
                    // and elapsed returned either way, e.g. 2500 ms with duration 2 gives
                    // 2500/1000 = 2, which is not logged.
                    int elapsed = (int) (System.currentTimeMillis() - startTime);
                    if (elapsed>0 && (elapsed /1000)<duration) {
                        AnalyticsLogger.logEventWithValue(context, name, null, elapsed);
                    }
                    startTimes.remove(name);
                    return elapsed;
                }
            }
        } catch (Exception e) {
        }
        // Reached when no timer with this name was started, or on any exception.
        return 0;
    }

    public static void startTimer(Context context, String name) {
        synchronized (startTimes) {
            // Starting the same name again replaces the earlier start time.
            startTimes.put(name, System.currentTimeMillis());
        }
    }

    public static void logException(Context context, Throwable exception) {
        AnalyticsAgent.a(context, exception);
    }

    public static void logEvent(Context context, String name, String value) {
        AnalyticsAgent.c(context, name, value);
    }

    public static void logEventWithParams(Context context, String name, Map<String,String> params) {
        AnalyticsAgent.a(context, name, params);
    }

    public static void logEventWithValue(Context context, String name, Map<String,String> params, int value) {
        AnalyticsAgent.a(context, name, params, value);
    }

    public static void logEventInRange(Context context, String name, Map<String,String> params, int value, int maxIdealValue) {
        // Values must lie strictly between 0 and maxIdealValue; any other value is only written to
        // the local log and not sent.
        if(value>0 && value<maxIdealValue){
            AnalyticsAgent.a(context, name, params, value);
        }else{
            Log.e(StringDecoder.decode(new byte[]{},""),StringDecoder.decode(new byte[]{},"")+name+StringDecoder.decode(new byte[]{},"")+value);
        }
    }

    public static void logInfo(Context context,String info){
        AnalyticsAgent.o(context,info);
    }

    public static void logWarning(Context context,String warning){
        AnalyticsAgent.p(context,warning);
    }
}
