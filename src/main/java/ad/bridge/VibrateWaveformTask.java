/*
 * Defers a VibrationUtils vibrateFromJson call with a string key and an int, resolving the context
 * at run time.
 */
package ad.bridge;

import app.util.VibrationUtils;
import com.appsflyer.AppRuntime;

class VibrateWaveformTask implements Runnable {

    private final String key;
    private final int value;

    VibrateWaveformTask(String key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        VibrationUtils.vibrateFromJson(AppRuntime.getContext(), key, value);
    }
}
