package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import app.net.AnalyticsLogger;
import app.session.SessionTracker;
import app.util.AppUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SessionTrackingTest {
    private BlankKeysApp app;
    private long started;

    @Before
    public void start() throws Exception {
        Field initialized = SessionTracker.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        app = new BlankKeysApp(RuntimeEnvironment.getApplication());
        EventTracker.backend = null;
        EventTracker.init(app);
        AnalyticsLogger.stopTimer(app, "");
        started = SystemClock.elapsedRealtime();
    }

    @After
    public void stop() {
        EventTracker.backend = null;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // the pause is kept in wall-clock time, which Robolectric's clock doesn't move: the test dates it
    // back; AnalyticsLogger's session timer runs on the wall clock too
    private long awayAndBack(ActivityController<Activity> activity, int seconds) throws Exception {
        AppUtils.putLongPref(app, "", System.currentTimeMillis() - seconds * 1000L);
        activity.restart().resume();
        Thread.sleep(20);
        return AnalyticsLogger.stopTimer(app, "");
    }

    // the session's length goes to analytics when the last activity stops; coming back after more
    // than the 30 s timeout starts a new session, timed by AnalyticsLogger (the new-session event's
    // name is an encoded string left empty, which EventTracker drops)
    @Test
    public void sessionLengthIsReportedAndALongAbsenceStartsANewSession() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        idle(5);
        activity.pause().stop();
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app).events;
        assertEquals(SystemClock.elapsedRealtime() - started, events.get(events.size() - 1).second.getInt("value"));

        assertTrue(awayAndBack(activity, 40) >= 20);
    }

    @Test
    public void aShortAbsenceKeepsTheSession() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        activity.pause().stop();
        assertEquals(0, awayAndBack(activity, 10));
    }
}
