/*
 * Wraps a placement id in a Runnable that, when run, hands it to the shared AdHub's
 * newbyearOpenInteractive call.
 */
package ad.bridge;

import com.appsflyer.ad.AdHub;

class OpenNewbyearInteractiveTask implements Runnable {
    final String placementId;

    OpenNewbyearInteractiveTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdHub.getInstance().newbyearOpenInteractive(placementId);
    }
}
