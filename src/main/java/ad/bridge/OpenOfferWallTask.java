/*
 * Opens the offer wall for a placement through AdHub, passing a boolean that is captured when the
 * task is built.
 */
package ad.bridge;

class OpenOfferWallTask implements Runnable {
    private final String placementId;
    private final boolean flag;

    OpenOfferWallTask(String placementId, boolean flag) {
        this.placementId = placementId;
        this.flag = flag;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().openOfferWall(placementId, flag);
    }
}
