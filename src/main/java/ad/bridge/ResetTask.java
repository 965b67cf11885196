package ad.bridge;

import app.util.AppPrefs;
import com.appsflyer.b_2;

class ResetTask implements Runnable {
    @Override
    public void run() {
        AppPrefs.reset(b_2.getContext());
    }
}
