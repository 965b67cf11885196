/*
 * Wraps a placement id in a Runnable that, when run, hands it to the shared AdHub's
 * flatAdsHideIconAd call.
 */
package ad.bridge;

import com.appsflyer.ad.AdHub;

class HideFlatIconAdTask implements Runnable {
    final String placementId;

    HideFlatIconAdTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdHub.getInstance().flatAdsHideIconAd(placementId);
    }
}
