package ad.bridge;

import com.appsflyer.ad.k_2;

class OpenNewbyearInteractiveTask implements Runnable {
    final String placementId;

    OpenNewbyearInteractiveTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        k_2.ct().newbyearOpenInteractive(placementId);
    }
}
