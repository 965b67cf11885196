package ad.bridge;

import android.app.Activity;

class ActivityStringTask implements Runnable {

    private final Activity activity;
    private final String placementId;

    ActivityStringTask(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().showRewardedWithFallback(activity, placementId);
    }
}
