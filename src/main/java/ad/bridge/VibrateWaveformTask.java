package ad.bridge;

import app.util.VibrationUtils;
import com.appsflyer.b_2;

class VibrateWaveformTask implements Runnable {

    private final String key;
    private final int value;

    VibrateWaveformTask(String key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        VibrationUtils.vibrateFromJson(b_2.getContext(), key, value);
    }
}
