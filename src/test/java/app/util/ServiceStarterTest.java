/*
 * Checks the launch mask: attaching the singleton adds one child with a background over the
 * activity's content frame, and start() later removes it after a fade run on the main looper.
 * attach must come before start, and the looper is advanced 600 ms of fake time so the fade's
 * delayed work has finished before the child count is checked.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceStarterTest {
    @Test
    public void launchMaskCoversTheContentThenFadesAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        ServiceStarter.getInstance().attach(activity, content);
        assertEquals(1, content.getChildCount());
        assertNotNull(content.getChildAt(0).getBackground());

        ServiceStarter.getInstance().start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, content.getChildCount());
    }
}
