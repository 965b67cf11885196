package ad.bridge;

import com.appsflyer.ad.k_2;

class HideSpinIconAdTask implements Runnable {
    final String placementId;

    HideSpinIconAdTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        k_2.ct().okSpinHideIconAd(placementId);
    }
}
