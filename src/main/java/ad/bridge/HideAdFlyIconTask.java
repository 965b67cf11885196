/*
 * Wraps a placement id in a Runnable that, when run, hands it to the shared AdHub's
 * adFlyHideIconAd call.
 */
package ad.bridge;

import com.appsflyer.ad.AdHub;

class HideAdFlyIconTask implements Runnable {
    final String placementId;

    HideAdFlyIconTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdHub.getInstance().adFlyHideIconAd(placementId);
    }
}
