package ad.bridge;

import app.util.AppPrefs;
import com.appsflyer.b_2;

class StringIntTask implements Runnable {

    private final String key;
    private final int value;

    StringIntTask(String key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        AppPrefs.setStringInt(b_2.getContext(), key, value);
    }
}
