/*
 * Defers AdHub's showInteractiveIcon for a placement and rectangle, with no activity held by the
 * task.
 */
package ad.bridge;

import com.appsflyer.ad.AdHub;

class ShowNewbyearIconAdTask implements Runnable {
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;

    ShowNewbyearIconAdTask(String placementId, int width, int height, int left, int top) {
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }

    @Override
    public void run() {
        // The activity is fetched from AdSessionManager only when run executes, so it is whichever
        // activity the session holds at that moment.
        AdHub.getInstance().showInteractiveIcon(AdSessionManager.getInstance().getActivity(), placementId, width, height, left, top);
    }
}
