/*
 * Captures a placement id and four placement integers at construction, and when run passes them in
 * that order to the shared AdHub's okSpinShowIconAd call, so one icon request can be built now and
 * run later.
 */
package ad.bridge;

import com.appsflyer.ad.AdHub;

/**
 * Holds the id and the four ints as final fields, and adds no clickable flag.
 */
class ShowSpinIconAdTask implements Runnable {
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;

    ShowSpinIconAdTask(String placementId, int width, int height, int left, int top) {
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }

    @Override
    public void run() {
        AdHub.getInstance().okSpinShowIconAd(placementId, width, height, left, top);
    }
}
