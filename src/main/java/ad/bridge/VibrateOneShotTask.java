package ad.bridge;

import app.util.VibrationUtils;
import com.appsflyer.b_2;

class VibrateOneShotTask implements Runnable {
    private final int first;
    private final int second;

    VibrateOneShotTask(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        VibrationUtils.vibrateOneShot(b_2.getContext(), first, second);
    }
}
