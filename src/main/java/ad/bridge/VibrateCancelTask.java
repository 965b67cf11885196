/*
 * A stateless Runnable that cancels vibration through VibrationUtils using the runtime context.
 */
package ad.bridge;

import app.util.VibrationUtils;
import com.appsflyer.AppRuntime;

class VibrateCancelTask implements Runnable {
    @Override
    public void run() {
        VibrationUtils.cancelVibration(AppRuntime.getContext());
    }
}
