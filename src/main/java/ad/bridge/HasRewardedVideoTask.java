/*
 * Wraps a placement id in a Runnable that, when run, passes it to the shared AdHub's
 * hasRewardedVideo call.
 */
package ad.bridge;

import com.appsflyer.ad.AdHub;

class HasRewardedVideoTask implements Runnable {
    final String placementId;

    HasRewardedVideoTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdHub.getInstance().hasRewardedVideo(placementId);
    }
}
