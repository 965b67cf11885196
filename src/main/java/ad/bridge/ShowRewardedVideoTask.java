package ad.bridge;

import android.app.Activity;

import com.appsflyer.ad.AdHub;

class ShowRewardedVideoTask implements Runnable {
    final Activity activity;
    final String placementId;

    ShowRewardedVideoTask(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdHub.getInstance().showRewardedOrInterstitial(this.activity, this.placementId);
    }
}
