package ad.bridge;

import com.appsflyer.ad.AdHub;

/**
 * Holds the values that adFlyShowIconAd needs.
 */
class ShowAdFlyIconTask implements Runnable {
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;
    final boolean clickable;

    ShowAdFlyIconTask(String placementId, int width, int height, int left, int top, boolean clickable) {
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
        this.clickable = clickable;
    }

    @Override
    public void run() {
        // The six stored values are passed in the same order the constructor took them, so the
        // argument order here and in the constructor must be kept in step.
        AdHub.getInstance().adFlyShowIconAd(placementId, width, height, left, top, clickable);
    }
}
