/*
 * Wraps a placement id in a Runnable that, when run, hands it to the shared AdHub's
 * okSpinOpenInteractive call.
 */
package ad.bridge;

import com.appsflyer.ad.AdHub;

class OpenSpinInteractiveTask implements Runnable {
    final String placementId;

    OpenSpinInteractiveTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdHub.getInstance().okSpinOpenInteractive(placementId);
    }
}
