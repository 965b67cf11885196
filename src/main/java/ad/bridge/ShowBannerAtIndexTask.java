/*
 * Holds an activity and a banner index for a later call to AdHub's showBannerAtIndex.
 */
package ad.bridge;

import android.app.Activity;

class ShowBannerAtIndexTask implements Runnable {

    private final Activity activity;
    private final int index;

    /**
     * The activity is captured now, not looked up when the task runs.
     */
    ShowBannerAtIndexTask(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().showBannerAtIndex(activity, index);
    }
}
