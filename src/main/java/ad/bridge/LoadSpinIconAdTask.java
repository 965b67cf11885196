/*
 * Wraps a placement id in a Runnable that, when run, hands it to the shared AdHub's
 * okSpinLoadIconAd call.
 */
package ad.bridge;

import com.appsflyer.ad.AdHub;

class LoadSpinIconAdTask implements Runnable {
    final String placementId;

    LoadSpinIconAdTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdHub.getInstance().okSpinLoadIconAd(placementId);
    }
}
