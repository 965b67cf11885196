package ad.bridge;

import com.appsflyer.ad.k_2;

class HideNewbyearIconAdTask implements Runnable {
    final String placementId;

    HideNewbyearIconAdTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        k_2.ct().newbyearHideIconAd(placementId);
    }
}
