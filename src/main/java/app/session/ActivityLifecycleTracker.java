/*
 * Receives Android activity lifecycle callbacks and drives the shared SessionTracker by reading
 * and writing its package-private fields directly. A resume records the activity's start time and
 * may flag a new session when more than 30 seconds have passed since the stored pause time. It
 * then restarts an inactive session and checks for a tick timeout. A pause reports the activity's
 * time through endActivity. Start and stop move a count of started activities, and the stop that
 * brings it to zero ends the session. Resume, pause and background are forwarded to the listener
 * when one is set.
 */
package app.session;

import app.net.AnalyticsLogger;
import app.report.AppGlobals;
import app.report.EventTracker;
import app.util.AppUtils;
import codec.StringDecoder;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {


    final SessionTracker tracker;

    ActivityLifecycleTracker(SessionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        tracker.log(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        tracker.log(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            if (tracker.listener != null) {
                tracker.listener.onActivityPaused(activity);
            }

            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // Records the wall-clock pause time in a long preference; any failure here is
            // swallowed so the bookkeeping below still runs.
            AppUtils.putLongPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
        } catch (Exception e) { }

        String tag = activity.getComponentName().getClassName();
        tracker.log(StringDecoder.decode(new byte[]{}, "") + tag);
        // endActivity reports how long this activity was resumed, then ticks and reschedules the
        // tick task.
        tracker.endActivity(tag);

        // onBackground fires after every pause, even when another activity of the app resumes
        // right after.
        if (tracker.listener != null) {
            tracker.listener.onBackground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            if (tracker.listener != null) {
                tracker.listener.onActivityResumed(activity);
            }

            // a new session starts when more than 30 seconds passed since the last pause
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // With no stored value the default 0 makes the gap the full current epoch time, so
            // such a resume counts as a new session.
            long lastPausedTime = AppUtils.getLongPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), 0L);
            long inbetweenTime = System.currentTimeMillis() - lastPausedTime;

            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + inbetweenTime);
            // newSession is cleared on each resume and set again only for a gap above 30000 ms;
            // startNewSession reads it to decide whether to mint a new id. Example: a pause at
            // 1000000 and a resume at 1045000 give 45000, which is above 30000.
            tracker.newSession = false;

            if (inbetweenTime > 30000L) {
                EventTracker.logEventMap(StringDecoder.decode(new byte[]{}, ""), null, true, false);
                AppUtils.putLongPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
                // The inner catch keeps a timer failure from skipping newSession = true.
                try {
                    AnalyticsLogger.startTimer(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""));
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tracker.newSession = true;
            }

        }catch (Exception e){e.printStackTrace();}

        String tag = activity.getComponentName().getClassName();
        tracker.log(StringDecoder.decode(new byte[]{}, "") + tag);
        // Keyed by class name, so a later resume of the same class overwrites the earlier start
        // time; endActivity removes the entry on pause.
        tracker.activityStartTimes.put(tag, tracker.currentTime());
        // Restarts timing after endSession or the broadcast receiver cleared sessionActive.
        if (!tracker.sessionActive) {
            tracker.resumeSession();
        }
        // Can still force a new session id when the last tick is too old, even if the pause gap
        // above was short.
        tracker.checkTimeout();
        // Keeps the count from staying negative, since onActivityStopped ends the session only
        // when it is exactly zero.
        if (tracker.startedActivityCount < 0) tracker.startedActivityCount = 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        tracker.log(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
        tracker.startedActivityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        tracker.log(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
        tracker.startedActivityCount--;
        // endSession returns early when no session is active, so reaching zero again does nothing
        // more.
        if (tracker.startedActivityCount == 0) {
            tracker.endSession(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

}
