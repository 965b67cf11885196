package ad.bridge;

import com.appsflyer.ad.k_2;

class LoadSpinIconAdTask implements Runnable {
    final String placementId;

    LoadSpinIconAdTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        k_2.ct().okSpinLoadIconAd(placementId);
    }
}
