/*
 * Shows a mediation icon ad for one placement at a fixed size and position, captured when the task
 * is built.
 */
package ad.bridge;

class MediationShowIconTask implements Runnable {

    private final String placementId;
    private final int width;
    private final int height;
    private final int left;
    private final int top;

    /**
     * Note the argument order of width, height, left, top, which run passes on to AdHub unchanged.
     */
    MediationShowIconTask(String placementId, int width, int height, int left, int top) {
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().mediationShowIconAd(placementId, width, height, left, top);
    }
}
