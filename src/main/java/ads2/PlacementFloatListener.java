/*
 * Base float-icon listener that stores the placement id given at construction and returns it to
 * subclasses through getPlacementId.
 */
package ads2;

import com.dhcw.sdk.BDAdvanceFloatIconListener;

abstract class PlacementFloatListener implements BDAdvanceFloatIconListener {
    private String placementId;

    public PlacementFloatListener(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
