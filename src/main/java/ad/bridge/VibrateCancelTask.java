package ad.bridge;

import app.util.VibrationUtils;
import com.appsflyer.b_2;

class VibrateCancelTask implements Runnable {
    @Override
    public void run() {
        VibrationUtils.cancelVibration(b_2.getContext());
    }
}
