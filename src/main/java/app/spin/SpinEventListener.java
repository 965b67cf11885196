/*
 * Callbacks the app implements to hear about icon, interactive, offer wall, init and reward
 * events; SpinListenerAdapter forwards SDK events here, choosing the main or fallback listener by
 * placement.
 */
package app.spin;

import com.spin.ok.gp.utils.Error;

public interface SpinEventListener {
    void onIconReady(String placementId);

    void onIconShowFailed(String placementId, Error error);

    void onIconClick(String placementId);

    void onIconLoadFailed(String placementId, Error error);

    void onInteractiveOpen(String placementId);

    void onInteractiveClose(String placementId);

    void onInteractiveOpenFailed(String placementId, Error error);

    void onOfferWallOpen(String placementId);

    void onOfferWallClose(String placementId);

    void onOfferWallOpenFailed(String placementId, Error error);

    void onInitFailed(Error error);

    void onInitSuccess();

    /**
     * Receives JSON array text with one object per pending GSpace order.
     */
    void onRewardsReceived(String rewardsJson);

}
