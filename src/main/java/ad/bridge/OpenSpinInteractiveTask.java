package ad.bridge;

import com.appsflyer.ad.k_2;

class OpenSpinInteractiveTask implements Runnable {
    final String placementId;

    OpenSpinInteractiveTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        k_2.ct().okSpinOpenInteractive(placementId);
    }
}
