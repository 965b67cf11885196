/*
 * Counts app launches in shared preferences and logs Firebase Analytics events when the counts
 * reach set thresholds. trackLaunch is the entry point: prepare stores the first-launch time,
 * builds the threshold set and obtains the analytics instance. It then resets or increments the
 * per-window launch count, increments the lifetime session count, and makes extra report calls
 * once those counts pass fixed values. Milestone and retention events follow. checkRetention runs
 * only the retention step without counting a launch. Both event methods return early until
 * analytics has been set by init or prepare.
 */
package app.ads3;

import android.os.Bundle;
import android.util.Log;

import app.report.EventTracker;
import app.util.AppUtils;
import codec.StringDecoder;
import com.appsflyer.AppRuntime;
import com.appsflyer.Attribution;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashSet;
import java.util.Set;

public class FirebaseEventTracker {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Null until init runs, and events raised before that are dropped, not queued.
     */
    private FirebaseAnalytics analytics;
    private static final FirebaseEventTracker instance;
    private static String firstLaunchKey = "";
    private static String launchCountKey = "";
    /**
     * Unlike the other keys this one is public; it names the lifetime counter, which trackLaunch
     * never resets.
     */
    public static String sessionCountKey = "";
    /**
     * Incremented only by launches on day 0 and never reset, so on day 1 it holds the day-0 launch
     * total.
     */
    private static String retentionCountKey = "";
    private static String milestonesSentKey = "";
    /**
     * Holds the start of the current 24-hour counting window in epoch milliseconds; 0 means no
     * window yet.
     */
    private static String dailyWindowKey = "";
    private Set<Integer> eventThresholds;

    static {
        dailyWindowKey = StringDecoder.decode(new byte[]{}, "");
        firstLaunchKey = StringDecoder.decode(new byte[]{}, "");
        launchCountKey = StringDecoder.decode(new byte[]{}, "");
        sessionCountKey = StringDecoder.decode(new byte[]{}, "");
        retentionCountKey = StringDecoder.decode(new byte[]{}, "");
        milestonesSentKey = StringDecoder.decode(new byte[]{}, "");
        instance = new FirebaseEventTracker();
    }

    private FirebaseEventTracker() {
        this.analytics = null;
    }

    private long daysSinceFirstLaunch() {
        long firstLaunch = AppUtils.getLongPref(AppRuntime.getContext(), firstLaunchKey, 0L);
        if (firstLaunch == 0L) {
            return 0L;
        }
        // Whole days by integer division, so 30 hours after first launch gives 108000000 /
        // 86400000 = 1. A missing timestamp returns 0, so the device is treated as on day 0.
        return (System.currentTimeMillis() - firstLaunch) / (24 * 60 * 60 * 1000);
    }

    private void sendRetentionEvents(boolean isLaunch) {
        long daysSinceFirstLaunch = daysSinceFirstLaunch();

        if (daysSinceFirstLaunch > 1) {
            return; // After day 1, no more retention events are sent
        }
        // 1. Check Analytics is not equal to null (not initialized)
        if (this.analytics == null) {
            return;
        }
        // 2. Get the number of launches counted on day 0
        int retentionTimes = AppUtils.getIntPref(AppRuntime.getContext(), retentionCountKey, 0);
        // 3. If it's the first day (day 0) and it's a launch event, just increment the count and return
        if (daysSinceFirstLaunch == 0L && isLaunch) {
            AppUtils.putIntPref(AppRuntime.getContext(), retentionCountKey, retentionTimes + 1);
            return;
        }
        // 4. If retentionTimes is less than 3, do nothing
        if (retentionTimes < 3) {
            return;
        }
        // Ensure that the milestone events are only sent once on day 1
        if (daysSinceFirstLaunch == 1L && !AppUtils.getBooleanPref(AppRuntime.getContext(), milestonesSentKey, false)) {
            // 5. Send different events based on the retentionTimes for day 1
            int[] thresholds = {3, 5, 8, 12, 15, 20, 25};
            for (int i = 0; i < thresholds.length; i++) {
                if (retentionTimes >= thresholds[i]) {
                    String eventName = "";
                    switch (i) {
                        case 0:
                            eventName = StringDecoder.decode(new byte[]{}, "");
                            break;
                        case 1:
                            eventName = StringDecoder.decode(new byte[]{}, "");
                            break;
                        case 2:
                            eventName = StringDecoder.decode(new byte[]{}, "");
                            break;
                        case 3:
                            eventName = StringDecoder.decode(new byte[]{}, "");
                            break;
                        case 4:
                            eventName = StringDecoder.decode(new byte[]{}, "");
                            break;
                        case 5:
                            eventName = StringDecoder.decode(new byte[]{}, "");
                            break;
                        case 6:
                            eventName = StringDecoder.decode(new byte[]{}, "");
                            break;
                    }
                    analytics.logEvent(eventName, null);
                }
            }
            //Mark that milestone events have been sent
            AppUtils.putBooleanPref(AppRuntime.getContext(), milestonesSentKey, true);
        }
    }

    public static FirebaseEventTracker getInstance() {
        return instance;
    }

    private void sendMilestoneEvent(int launchCount) {
        if (this.analytics == null || eventThresholds == null) {
            return;
        }
        // The set and the if-chain below both hold 3, 5, 8 and 12. A value added to the set alone
        // passes this check but logs nothing.
        if (!eventThresholds.contains(launchCount)) {
            return;
        }
        long daysSinceFirstLaunch = daysSinceFirstLaunch();
        // Only on the day of the first launch
        if (daysSinceFirstLaunch == 0) {
            if (launchCount == 3) {
                this.analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), null);
            } else if (launchCount == 5) {
                this.analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), null);
            } else if (launchCount == 8) {
                this.analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), null);
            } else if (launchCount == 12) {
                this.analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), null);
            }
        }
    }

    private void prepare() {
        // Initialize first launch timestamp if not set
        long firstLaunch = AppUtils.getLongPref(AppRuntime.getContext(), firstLaunchKey, 0L);
        if (firstLaunch == 0L) {
            AppUtils.putLongPref(AppRuntime.getContext(), firstLaunchKey, System.currentTimeMillis());
        }
        // Built once per process, because prepare runs on every trackLaunch.
        if (eventThresholds == null) {
            // Launch counts that trigger a milestone event
            eventThresholds = new HashSet<>();
            eventThresholds.add(3);
            eventThresholds.add(5);
            eventThresholds.add(8);
            eventThresholds.add(12);
        }
        init();
    }

    private boolean checkDailyReset() {
        long dailyResetWindow = AppUtils.getLongPref(AppRuntime.getContext(), dailyWindowKey, 0L);
        long now = System.currentTimeMillis();
        // Both times are truncated to whole hours before subtracting. A window started at 10:59
        // resets at 10:00 the next day, after 23 h 1 min of real time. On the first call the
        // stored value is 0, so the difference is huge and the window starts at now.
        int hoursSinceLastReset = (int) (now / (60 * 60 * 1000)) - (int) (dailyResetWindow / (60 * 60 * 1000));
        if (hoursSinceLastReset >= 24) {
            int fullResets = hoursSinceLastReset / 24;
            // Keeps windows aligned to the original start rather than to now. A start at T0 with
            // now at T0+50h gives fullResets 2, so the new start is T0+48h. The trailing 1000L
            // makes the final product a long.
            long startTimeOfLastReset = dailyResetWindow + (fullResets * 24 * 60 * 60 * 1000L);
            long resetTime = dailyResetWindow != 0L ? startTimeOfLastReset : now;
            AppUtils.putLongPref(AppRuntime.getContext(), dailyWindowKey, resetTime);
            return true;
        }
        return false;
    }

    public void checkRetention() {
        // Passing false means this path never adds to the day-0 counter; on day 1 it can still
        // send the milestone batch without a launch.
        sendRetentionEvents(false);
    }

    public void trackLaunch() {
        try {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            prepare();

            // The reset must come before the increment, so the first launch of a new window stores
            // 1.
            if (checkDailyReset()) {
                AppUtils.putIntPref(AppRuntime.getContext(), launchCountKey, 0);
            }

            int launchCount = AppUtils.getIntPref(AppRuntime.getContext(), launchCountKey, 0) + 1;
            AppUtils.putIntPref(AppRuntime.getContext(), launchCountKey, launchCount);
            int sessionCount = AppUtils.getIntPref(AppRuntime.getContext(), sessionCountKey, 0) + 1;
            AppUtils.putIntPref(AppRuntime.getContext(), sessionCountKey, sessionCount);

            // The >= tests repeat these calls on every later launch in the same window, and a
            // count of 8 or more makes both calls.
            if (launchCount >= 5) {
                Attribution.Zd(StringDecoder.decode(new byte[]{}, ""));
            }

            if (launchCount >= 8) {
                Attribution.Zd(StringDecoder.decode(new byte[]{}, ""));
            }

            // This inner try lets a failure in this report still allow the milestone and retention
            // steps to run.
            try {
                // sessionCount is never reset, so from the eighth launch ever, every launch sends
                // this event.
                if (sessionCount >= 8 && AppRuntime.getAppEventsLogger() != null) {
                    float ecpmView = AppUtils.getFloatPref(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), 0.0f);
                    // 1. Create data object
                    Bundle params = new Bundle();
                    params.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    // A missing preference gives 0.0f, so the value sent is 0. A stored 2.0 sends
                    // 15.7.
                    params.putFloat(StringDecoder.decode(new byte[]{}, ""), ecpmView * 7.85f);
                    params.putString(StringDecoder.decode(new byte[]{}, ""), EventTracker.getIDFA());
                    params.putString(StringDecoder.decode(new byte[]{}, ""), EventTracker.getUid());
                    params.putLong(StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());

                    // 2. Send the event
                    AppRuntime.getAppEventsLogger().c(StringDecoder.decode(new byte[]{}, ""), params);
                }
            } catch (Exception err1) {
                err1.printStackTrace();
            }
            sendMilestoneEvent(launchCount);
            sendRetentionEvents(true);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public void init() {
        // Repeated calls keep the first instance.
        if (this.analytics == null) {
            this.analytics = FirebaseAnalytics.getInstance(AppRuntime.getContext());
        }
    }
}
