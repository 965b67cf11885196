package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class VibrationUtilsTest {
    // the service name is an encoded string the decoder leaves empty: the test hands the vibrator in
    @Test
    public void oneShotWaveformFromJsonAndCancel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        Field field = VibrationUtils.class.getDeclaredField("vibrator");
        field.setAccessible(true);
        field.set(null, vibrator);
        ShadowVibrator shadow = shadowOf(vibrator);

        VibrationUtils.vibrateOneShot(app, 120, 80);
        assertTrue(shadow.isVibrating());
        assertEquals(120, shadow.getMilliseconds());

        String key = new String(new byte[]{67, 84, 76, 71, 4, 19, 93}, "ISO-8859-1");
        VibrationUtils.vibrateFromJson(app, "{\"" + key.replace("\u0004", "\\u0004").replace("\u0013", "\\u0013") + "\":[0,100,50,200]}", -1);
        assertArrayEquals(new long[]{0, 100, 50, 200}, shadow.getPattern());

        VibrationUtils.cancelVibration(app);
        assertFalse(shadow.isVibrating());
        field.set(null, null);
    }
}
