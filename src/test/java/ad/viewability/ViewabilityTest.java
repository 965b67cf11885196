/*
 * Checks that SessionRegistry keeps TreeWalker running exactly while active sessions exist. It
 * also checks that app background/foreground changes and device volume reach every active a_2
 * session. Private state is read by reflection: each session's state publisher fields and the
 * walker's flag. The process list is faked to look cached, so stopping the activity counts as
 * going to the background. A volume change is then announced on the system settings URI and
 * delivered by idling the main looper.
 */
package ad.viewability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.appsflyer.AppRuntime;
import com.iab.omid.library.pubnativenet.adsession.a_2;
import com.iab.omid.library.pubnativenet.walking.TreeWalker;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ViewabilityTest {
    /**
     * Reads a private field of the session's state publisher, for example "foreground" or
     * "volume", by reflection.
     */
    private static Object state(a_2 session, String field) {
        return ReflectionHelpers.getField(session.getAdSessionStatePublisher(), field);
    }

    /**
     * TreeWalker's private flag telling whether its walk is currently running.
     */
    private static boolean walking() {
        return ReflectionHelpers.getField(TreeWalker.getInstance(), "walking");
    }

    @Test
    public void backgroundAndVolumeReachActiveSessionsWhileTheWalkerRuns() {
        Application app = RuntimeEnvironment.getApplication();
        AppRuntime.d(app);
        // The monitor must be registered before the activity is built, or the pause/stop below
        // would not reach it.
        AppForegroundMonitor.getInstance().register(app);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        a_2 first = new a_2(new View(app));
        a_2 second = new a_2(new View(app));
        SessionRegistry registry = SessionRegistry.getInstance();
        registry.addSession(first);
        registry.addSession(second);

        // The first active session starts the walker and receives the current foreground state,
        // true, at once.
        registry.addActiveSession(first);
        assertTrue(walking());
        assertEquals(true, state(first, "foreground"));
        registry.addActiveSession(second);

        ActivityManager.RunningAppProcessInfo cached = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        cached.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // With the only process marked IMPORTANCE_CACHED, stopping the activity reads as the app
        // going to the background.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(cached));
        controller.pause().stop();
        assertEquals(false, state(first, "foreground"));
        assertEquals(false, state(second, "foreground"));
        // Starting again brings the foreground state back; the second session, added later, gets
        // the same updates as the first.
        controller.start();
        assertEquals(true, state(second, "foreground"));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Sets half the maximum with integer division, so an odd maximum rounds down; a maximum of
        // 15 gives 7/15 ≈ 0.467.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        // Observers registered on the system settings URI receive this notification, and idling
        // the main looper delivers it.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The 0.05 tolerance absorbs the rounding above, for example 0.467 against 0.5.
        assertEquals(0.5F, (float) state(first, "volume"), 0.05F);
        // The second session must hold exactly the volume the manager reports, with no tolerance.
        assertEquals(ViewabilityManager.getInstance().getDeviceVolume(), (float) state(second, "volume"), 0F);

        registry.removeSession(first);
        // One active session still remains, so the walker keeps running until the last one is
        // removed.
        assertTrue(walking());
        registry.removeSession(second);
        assertFalse(walking());
    }
}
