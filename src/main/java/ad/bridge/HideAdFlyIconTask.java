package ad.bridge;

import com.appsflyer.ad.k_2;

class HideAdFlyIconTask implements Runnable {
    final String placementId;

    HideAdFlyIconTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        k_2.ct().adFlyHideIconAd(placementId);
    }
}
