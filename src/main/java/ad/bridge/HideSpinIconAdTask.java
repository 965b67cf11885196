/*
 * Wraps a placement id in a Runnable that, when run, hands it to the shared AdHub's
 * okSpinHideIconAd call.
 */
package ad.bridge;

import com.appsflyer.ad.AdHub;

class HideSpinIconAdTask implements Runnable {
    final String placementId;

    HideSpinIconAdTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdHub.getInstance().okSpinHideIconAd(placementId);
    }
}
