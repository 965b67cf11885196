package ad.bridge;

import android.app.Activity;

import com.appsflyer.ad.k_2;

class ShowRewardedVideoTask implements Runnable {
    final Activity activity;
    final String placementId;

    ShowRewardedVideoTask(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        k_2.ct().l(this.activity, this.placementId);
    }
}
