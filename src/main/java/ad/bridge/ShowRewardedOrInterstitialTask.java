/*
 * Holds an activity and a placement for a later call to AdHub's showRewardedOrInterstitial, with
 * the activity captured at construction.
 */
package ad.bridge;

import android.app.Activity;

import com.appsflyer.ad.AdHub;

class ShowRewardedOrInterstitialTask implements Runnable {
    final Activity activity;
    final String placementId;

    ShowRewardedOrInterstitialTask(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdHub.getInstance().showRewardedOrInterstitial(this.activity, this.placementId);
    }
}
