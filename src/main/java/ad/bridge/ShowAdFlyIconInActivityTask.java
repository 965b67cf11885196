/*
 * Carries an activity, a placement, an icon rectangle and a flag, so that AdHub's showAdFlyIcon
 * can be called later, when the task is run.
 */
package ad.bridge;

import android.app.Activity;

import com.appsflyer.ad.AdHub;

class ShowAdFlyIconInActivityTask implements Runnable {
    final Activity activity;
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;
    final boolean flag;

    /**
     * The x and y arguments are stored as left and top, and AdHub receives them in that order
     * after width and height.
     */
    ShowAdFlyIconInActivityTask(Activity activity, String placementId, int width, int height, int x, int y, boolean flag) {
        this.activity = activity;
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = x;
        this.top = y;
        this.flag = flag;
    }

    @Override
    public void run() {
        // The flag is passed through unchanged as the last argument.
        AdHub.getInstance().showAdFlyIcon(this.activity, this.placementId, this.width, this.height, this.left, this.top, this.flag);
    }
}
