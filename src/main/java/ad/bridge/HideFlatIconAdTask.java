package ad.bridge;

import com.appsflyer.ad.k_2;

class HideFlatIconAdTask implements Runnable {
    final String placementId;

    HideFlatIconAdTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        k_2.ct().flatAdsHideIconAd(placementId);
    }
}
