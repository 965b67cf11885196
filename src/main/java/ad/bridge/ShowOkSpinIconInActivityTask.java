/*
 * Carries an activity, a placement and an icon rectangle, so that AdHub's showOkSpinIcon can be
 * called later, when the task runs.
 */
package ad.bridge;

import android.app.Activity;

import com.appsflyer.ad.AdHub;

class ShowOkSpinIconInActivityTask implements Runnable {
    final Activity activity;
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;

    /**
     * Parameters x and y become the left and top fields, passed after width and height.
     */
    ShowOkSpinIconInActivityTask(Activity activity, String placementId, int width, int height, int x, int y) {
        this.activity = activity;
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = x;
        this.top = y;
    }

    @Override
    public void run() {
        AdHub.getInstance().showOkSpinIcon(this.activity, this.placementId, this.width, this.height, this.left, this.top);
    }
}
