/*
 * Holds an activity and a placement for a later call to AdHub's showRewardedWithFallback, with the
 * activity captured at construction.
 */
package ad.bridge;

import android.app.Activity;

class ShowRewardedWithFallbackTask implements Runnable {

    private final Activity activity;
    private final String placementId;

    ShowRewardedWithFallbackTask(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().showRewardedWithFallback(activity, placementId);
    }
}
