package ad.bridge;

import com.appsflyer.ad.k_2;

class HasRewardedVideoTask implements Runnable {
    final String placementId;

    HasRewardedVideoTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        k_2.ct().hasRewardedVideo(placementId);
    }
}
