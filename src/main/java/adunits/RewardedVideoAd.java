/*
 * Bridges the DHCW rewarded ad's callbacks into RewardedAd listener events, tagged with the
 * CASHCAT network name. The constructor sets the unit as ads2 AdManager's reward listener. show
 * records the placement and asks the manager to show the rewarded ad, and rewards come from the
 * SDK's own reward callback, not from the close.
 */
package adunits;

import android.app.Activity;
import android.content.Context;

import com.dhcw.sdk.BDAdvanceRewardListener;

import ads.NetworkNames;
import ads2.AdManager;
import app.ads4.RewardedAd;

/**
 * The DHCW rewarded ad as a rewarded unit.
 */
public class RewardedVideoAd extends RewardedAd implements BDAdvanceRewardListener {

    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
        setNetwork(NetworkNames.CASHCAT);
        AdManager.getInstance().setBdAdvanceRewardListener(this);
    }

    @Override
    public boolean isLoaded() {
        // Readiness is asked of the manager as a whole, not per placement.
        return AdManager.getInstance().isRewardReady();
    }

    @Override
    public void show(Activity activity, String placement) {
        // The activity argument is not passed on; showReward is called with no arguments.
        setAdId(placement);
        AdManager.getInstance().showReward();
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
    public void onReward() {
        // Rewarding is tied to the SDK's onReward, so a close with no reward event produces only
        // onAdClosed.
        if (getListener() != null) getListener().onAdRewarded(this);
    }

    @Override
    public void onAdClose() {
        if (getListener() != null) getListener().onAdClosed(this);
    }

    /**
     * Failure, load, deeplink and play-completed callbacks produce no listener event.
     */
    @Override
    public void onAdFailed(int code, String message) { }

    @Override
    public void onAdLoad() { }

    @Override
    public void onDeeplinkCallback(boolean success) { }

    @Override
    public void onPlayCompleted() { }
}
