package app.session;

import android.app.Activity;

public interface SessionListener {
    /**
     * Called when session tracking starts or resumes.
     */
    void onSessionStart();

    /**
     * Called when periodic tick occurs.
     *
     * @param sessionId   session id
     * @param sessionBase sessionBase
     * @param tickTime    time of the previous tick
     * @param tickDelta   time since the previous tick
     */
    void onSessionTick(String sessionId, long sessionBase, long tickTime, long tickDelta);

    /**
     * Called when current activity time is known. ({@link #onActivityResumed(Activity)}
     * to {@link #onActivityPaused(Activity)})
     *
     * @param sessionId           session id
     * @param sessionBase         sessionBase
     * @param activityName        the paused activity name
     * @param activityTime        activity resume time
     * @param activityTimeElapsed activity time
     */
    void onActivityTimed(String sessionId, long sessionBase, String activityName, long activityTime, long activityTimeElapsed);

    /**
     * Called when current activity is resumed. Usually when {@link Activity#onResume()} is called.
     */
    void onActivityResumed(Activity activity);

    /**
     * Called when current activity is paused. Usually when {@link Activity#onPause()} is called.
     */
    void onActivityPaused(Activity activity);

    /**
     * Called after an activity has been paused.
     */
    void onBackground();

    /**
     * Called when a session ends, i.e. when the last started activity is stopped.
     *
     * @param sessionId         session id
     * @param sessionBase       sessionBase
     * @param sessionTimeElapsed time since the session started
     */
    void onSessionEnd(String sessionId, long sessionBase, long sessionTimeElapsed);


}
