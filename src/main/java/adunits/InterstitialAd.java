/*
 * Bridges the DHCW interaction ad's callbacks into RewardedAd listener events, tagged with the
 * CASHCAT network name. The constructor registers the unit as the interaction listener on ads2
 * AdManager, and show records the placement and asks that manager to show the interaction ad.
 */
package adunits;

import android.app.Activity;
import android.content.Context;

import com.dhcw.sdk.BDAdvanceInteractionListener;

import ads.NetworkNames;
import ads2.AdManager;
import app.ads4.RewardedAd;

/**
 * The DHCW interaction ad as a rewarded unit: watched to its close, it earns the reward.
 */
public class InterstitialAd extends RewardedAd implements BDAdvanceInteractionListener {

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
        setNetwork(NetworkNames.CASHCAT);
        AdManager.getInstance().setInteractionListener(this);
    }

    @Override
    public boolean isLoaded() {
        // Readiness is asked of the manager as a whole, not per placement.
        return AdManager.getInstance().isInteractionReady();
    }

    @Override
    public void show(Activity activity, String placement) {
        setAdId(placement);
        AdManager.getInstance().showInteraction(activity);
    }

    @Override
    public void onAdShow() {
        // The impression is recorded before onAdShown, and it is recorded even when no listener is
        // set.
        recordImpression();
        if (getListener() != null) getListener().onAdShown(this);
    }

    @Override
    public void onAdClicked() {
        if (getListener() != null) getListener().onAdClicked(this);
    }

    @Override
    public void onAdClose() {
        // Reward and close share one null check, so a listener always sees onAdRewarded
        // immediately before onAdClosed, and neither fires without a listener.
        if (getListener() != null) {
            getListener().onAdRewarded(this);
            getListener().onAdClosed(this);
        }
    }

    /**
     * Failure, load success and deeplink results produce no listener event.
     */
    @Override
    public void onAdFailed(int code, String message) { }

    @Override
    public void onAdSuccess() { }

    @Override
    public void onDeeplinkCallback(boolean success) { }
}
