/*
 * Bridges SpinManager's interactive-placement events into RewardedAd listener events, tagged with
 * the OKSPIN network name. The constructor installs the unit as SpinManager's fallback listener,
 * so it receives the full SpinEventListener callback set. Only the interactive open and close
 * callbacks produce listener events, and neither compares the placementId it is given with this
 * unit's placement.
 */
package adunits;

import android.app.Activity;
import android.content.Context;

import com.spin.ok.gp.utils.Error;

import ads.NetworkNames;
import app.ads4.RewardedAd;
import app.spin.SpinEventListener;
import app.spin.SpinManager;

/**
 * The OkSpin interactive placement as a rewarded unit (events through SpinManager's fallback listener): played to
 * its close, it earns the reward.
 */
public class LiveAd extends RewardedAd implements SpinEventListener {

    public LiveAd(Context context, String placementId) {
        super(context, placementId);
        setNetwork(NetworkNames.OKSPIN);
        // Registration happens once, in the constructor, so the unit is wired before any show.
        SpinManager.getInstance().setFallbackListener(this);
    }

    @Override
    public boolean isLoaded() {
        // Readiness concerns SpinManager's current interactive placement, not the placement passed
        // to show.
        return SpinManager.getInstance().isCurrentInteractiveReady();
    }

    @Override
    public void show(Activity activity, String placement) {
        // The activity argument is not passed on; only the stored ad id changes before the current
        // interactive is opened.
        setAdId(placement);
        SpinManager.getInstance().openCurrentInteractive();
    }

    @Override
    public void onInteractiveOpen(String placementId) {
        // The impression is recorded before onAdShown, and it is recorded even when no listener is
        // set.
        recordImpression();
        if (getListener() != null) getListener().onAdShown(this);
    }

    @Override
    public void onInteractiveClose(String placementId) {
        // Any interactive close, whatever its placementId, sends onAdRewarded and then onAdClosed
        // under one null check.
        if (getListener() != null) {
            getListener().onAdRewarded(this);
            getListener().onAdClosed(this);
        }
    }

    /**
     * Open failures, icon events, offer-wall events, init results and rewards JSON all produce no
     * listener event here.
     */
    @Override
    public void onInteractiveOpenFailed(String placementId, Error error) { }

    @Override
    public void onIconReady(String placementId) { }

    @Override
    public void onIconShowFailed(String placementId, Error error) { }

    @Override
    public void onIconClick(String placementId) { }

    @Override
    public void onIconLoadFailed(String placementId, Error error) { }

    @Override
    public void onOfferWallOpen(String placementId) { }

    @Override
    public void onOfferWallClose(String placementId) { }

    @Override
    public void onOfferWallOpenFailed(String placementId, Error error) { }

    @Override
    public void onInitFailed(Error error) { }

    @Override
    public void onInitSuccess() { }

    @Override
    public void onRewardsReceived(String rewardsJson) { }
}
