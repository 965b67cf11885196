/*
 * Wraps a placement id in a Runnable that, when run, hands it to the shared AdHub's
 * newbyearHideIconAd call.
 */
package ad.bridge;

import com.appsflyer.ad.AdHub;

class HideNewbyearIconAdTask implements Runnable {
    final String placementId;

    HideNewbyearIconAdTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdHub.getInstance().newbyearHideIconAd(placementId);
    }
}
