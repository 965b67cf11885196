/*
 * Shows a rewarded video for one placement through AdHub when run.
 */
package ad.bridge;

class RewardedVideoTask implements Runnable {

    private final String placementId;

    RewardedVideoTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().showRewardedVideo(placementId);
    }
}
