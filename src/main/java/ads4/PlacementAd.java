/*
 * Adds to FrequencyCap a changeable placement id and the most recent load result, leaving the
 * display listener to subclasses.
 */
package ads4;

import ads.AdDisplay;
import ads.FrequencyCap;
import android.content.Context;

public abstract class PlacementAd extends FrequencyCap {

    private String placementId;
    /**
     * Starts true, so isLoadSuccess reports success before any updateLoadState call.
     */
    private boolean loaded = true;

    public PlacementAd(Context context, String adName, String placementId) {
        super(context, adName);
        this.placementId = placementId;
    }

    /**
     * Counts via increment only when both flags are true; for example (true, false) stores true
     * without counting, and (false, true) stores false without counting.
     */
    public void updateLoadState(boolean loadSuccess, boolean isAdShowing) {
        if (loadSuccess && isAdShowing) {
            increment();
        }
        loaded = loadSuccess;
    }

    public abstract void setDisplayListener(AdDisplay adCallback) ;

    public String getPlacementId() {
        return placementId;
    }

    public boolean isLoadSuccess() {
        return loaded;
    }

    public void setPlacementId(String id) {
        this.placementId = id;
    }
}
