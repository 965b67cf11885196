/*
 * Defers a VibrationUtils one-shot vibration with two ints, resolving the context from AppRuntime
 * at run time.
 */
package ad.bridge;

import app.util.VibrationUtils;
import com.appsflyer.AppRuntime;

class VibrateOneShotTask implements Runnable {
    private final int first;
    private final int second;

    VibrateOneShotTask(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        VibrationUtils.vibrateOneShot(AppRuntime.getContext(), first, second);
    }
}
