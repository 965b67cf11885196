/*
 * Tracks app usage sessions and reports them to a SessionListener. start registers a broadcast
 * receiver and lifecycle callbacks, then begins a session. After that, ActivityLifecycleTracker
 * and the receiver change the package-private fields directly. While a session is active, a
 * TickTask posted on the shared handler every timeoutSeconds calls tick, which reports the time
 * since the previous tick and posts itself again; clearing sessionActive stops that chain at its
 * next run. All times come from currentTime, and a new session id is minted only when newSession
 * is set as a session starts.
 */
package app.session;

import app.report.AppGlobals;
import codec.StringDecoder;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SessionTracker {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Set in start from the app's debuggable flag; only log reads it.
     */
    private boolean DEBUG = false;

    SessionListener listener;
    /**
     * Cleared by endSession and the receiver; while false, TickTask skips ticking and activity
     * times are dropped.
     */
    boolean sessionActive = true;
    /**
     * When false at session start, sessionId and sessionBase carry over from the previous session.
     */
    boolean newSession = true;
    private Activity foregroundActivity;

    private boolean paused = false;
    private boolean stopped = false;

    private long sessionStartTime = 0;
    /**
     * Taken as a pair with wallClockBaseTime and retaken by resetBaseTimes in start.
     */
    private long elapsedBaseTime = SystemClock.elapsedRealtime();
    private long wallClockBaseTime = System.currentTimeMillis();

    private List<Activity> activityStack = null;
    int startedActivityCount = 0;

    private String sessionId = StringDecoder.decode(new byte[]{}, "");
    /**
     * Start time of the session that minted the current id, kept across resumes that reuse that
     * id.
     */
    private long sessionBase = 0;

    private final Random random = new Random();

    private long lastTickTime = 0;

    //30 seconds default
    private long timeoutSeconds = 30L;
    final Map<String, Long> activityStartTimes = new LinkedHashMap<>();


    private final Runnable tickTask = new TickTask(this);

    final void endActivity(String activityName) {
        try {
            if (!TextUtils.isEmpty(activityName)) {
                // If no start time is stored for the name, unboxing the null from remove throws
                // and the catch skips the report; the tick below still runs.
                long t = activityStartTimes.remove(activityName);
                long te = currentTime() - t;
                if (listener != null) {
                    // Example: resumed at 5000 and paused at 12000 gives an elapsed time of 7000.
                    reportActivityTime(sessionId, sessionBase, activityName, t, te);
                }
            }
        }
        catch (Exception e) {}

        tick();
    }

    final void endSession(String reason) {
        if (!sessionActive) return;
        long t = currentTime();

        if (listener != null) {
            // Measured from sessionStartTime, the latest start or resume, not from sessionBase.
            long te = t - sessionStartTime;
            log(StringDecoder.decode(new byte[]{}, "") + reason + StringDecoder.decode(new byte[]{}, "") + te);
            listener.onSessionEnd(sessionId, sessionBase, te);
        }
        sessionActive = false;
    }

    final void resumeSession() {
        log(StringDecoder.decode(new byte[]{}, "") + sessionStartTime);
        if (listener != null) {
            listener.onSessionStart();
        }
        startNewSession();
    }

    private boolean isDebuggable(Context context) {
        int appFlags = context.getApplicationInfo().flags;
        return (appFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * For one filtered action it only logs; for another it sends a final tick if a session is
     * active, then marks the session inactive so TickTask stops and the next resume restarts it.
     */
    private class ActionReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (StringDecoder.decode(new byte[]{}, "").equals(action)) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            } else if (StringDecoder.decode(new byte[]{}, "").equals(action)) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                if (SessionTracker.this.sessionActive) // session is being tick-ed
                    SessionTracker.this.tick();
                SessionTracker.this.sessionActive = false; // stop ticking the current session
            } else {
                StringDecoder.decode(new byte[]{}, "").equals(action);
            }
        }
    }

    private ActionReceiver actionReceiver;

    // wall-clock time advanced by the monotonic clock since the base times were taken
    final long currentTime() {
        // Example: bases of 1000000 and 500 with elapsedRealtime at 2500 give 1002000.
        return wallClockBaseTime + (SystemClock.elapsedRealtime() - elapsedBaseTime);
    }

    final void tick() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            long time = currentTime();
            if (listener != null) {
                // Example: last tick at 60000 and now 90000 give a delta of 30000; lastTickTime
                // advances only when a listener is set.
                long delta = time - lastTickTime;
                listener.onSessionTick(sessionId, sessionBase, lastTickTime, delta);
                lastTickTime = time;

                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + delta);
            }
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            e.printStackTrace();
        }
        // Runs even after a listener exception, so the tick chain keeps going.
        scheduleTick();
    }

    private void startNewSession() {
        sessionStartTime = currentTime();
        random.setSeed(System.currentTimeMillis() + SystemClock.elapsedRealtime());
        if (newSession) {
            // The decimal start time directly followed by a number from 0 to 999; start 123456
            // with 42 gives "12345642".
            sessionId = "" + sessionStartTime + random.nextInt(1000);
            sessionBase = sessionStartTime;
        }
        // The first tick's delta and checkTimeout both measure from the session start.
        lastTickTime = sessionStartTime;
        sessionActive = true;
        scheduleTick();
    }

    private void resetBaseTimes() {
        elapsedBaseTime = SystemClock.elapsedRealtime();
        wallClockBaseTime = System.currentTimeMillis();
    }

    private static boolean initialized;

    private Activity topActivity() {
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.get(activityStack.size() - 1);
        }
        return null;
    }

    final void checkTimeout() {
        long curTime = currentTime();
        // With timeoutSeconds 30 the limit is 40000 ms; a last tick at 100000 and now 150000 give
        // 50000, which starts a new session with a new id.
        if (curTime - lastTickTime > (timeoutSeconds + 10) * 1000) { // 10 seconds added to the timeout
            // Timeout, start a new session
            this.newSession = true;
            this.startNewSession();
        }
    }



    /**
     * Removing any pending tickTask first leaves only one post from this path; handler failures
     * are swallowed.
     */
    private void scheduleTick() {
        try {
            AppGlobals.getHandler().removeCallbacks(tickTask);
        } catch (Exception e) {
        }
        try {
            AppGlobals.getHandler().postDelayed(tickTask, timeoutSeconds * 1000);
        } catch (Exception e) {}
    }

    private boolean removeActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.remove(activity);
        }
        return false;
    }

    final void log(String msg) {
        if (!DEBUG) return;
        Log.v(TAG, msg);
    }

    private void registerLifecycleCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }


    /**
     * initialized is static, so only the first start across all instances proceeds. The listener
     * is set before resumeSession so onSessionStart reaches it. The cast needs the application
     * context to be an Application.
     */
    public void start(Context context, SessionListener listener) {
        if (initialized) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        resetBaseTimes();


                actionReceiver = new ActionReceiver();
                IntentFilter actionFilter = new IntentFilter();
                actionFilter.addAction(StringDecoder.decode(new byte[]{}, ""));
                actionFilter.addAction(StringDecoder.decode(new byte[]{}, ""));
                actionFilter.addAction(StringDecoder.decode(new byte[]{}, ""));
                context.getApplicationContext().registerReceiver(actionReceiver, actionFilter);

        Application app = (Application) context.getApplicationContext();
        DEBUG = isDebuggable(context);
        if (this.activityStack != null) {
            this.activityStack.clear();
        }
        this.activityStack = new LinkedList<>();
        this.listener = listener;
        this.resumeSession();
        registerLifecycleCallbacks(app);

        AppGlobals.getHandler().postDelayed(tickTask, timeoutSeconds * 1000);
        initialized = true;
    }

    private void reportActivityTime(String sessionId, long sessionBase, String activityName, long activityTime, long activityTimeElapsed) {
        // reportActivityTime is called only when listener is non-null.
        if (!sessionActive) return;
        listener.onActivityTimed(sessionId, sessionBase, activityName, activityTime, activityTimeElapsed);
    }

    private void unusedHook() {
    }

    private void unusedApplicationHook(Application application) {}

}
