/*
 * Bridges AdFly's rewarded-video callbacks into the RewardedAd listener events. The constructor
 * tags the unit with the AdFly network name and registers the unit as the manager's rewarded
 * listener. show only records the placement and asks the manager to play. Each callback checks for
 * a listener, so events that arrive before one is set are dropped.
 */
package adunits;

import android.app.Activity;
import android.content.Context;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdflyAd;

import ads.NetworkNames;
import app.ads4.RewardedAd;
import rewardedads.RewardedAdListener;
import rewardedads.RewardedAdManager;

/**
 * The AdFly rewarded video as a rewarded unit.
 */
public class AdFlyRewardedAd extends RewardedAd implements RewardedAdListener {

    public AdFlyRewardedAd(Context context, String placementId) {
        super(context, placementId);
        setNetwork(NetworkNames.ADFLY);
        // Registering during construction means the unit is the listener from the moment it
        // exists, before any show.
        RewardedAdManager.getInstance().setRewardedAdListener(this);
    }

    @Override
    public boolean isLoaded() {
        // Readiness is asked of the manager as a whole, not per placement.
        return RewardedAdManager.getInstance().isRewardedVideoReady();
    }

    @Override
    public void show(Activity activity, String placement) {
        // The activity argument is not passed on; the manager plays the video without it.
        setAdId(placement);
        RewardedAdManager.getInstance().showRewardedVideo();
    }

    @Override
    public void onRewardedAdShowed(AdflyAd ad) {
        // The impression is recorded before the listener hears onAdShown, and even when no
        // listener is set.
        recordImpression();
        if (getListener() != null) getListener().onAdShown(this);
    }

    @Override
    public void onRewardedAdClick(AdflyAd ad) {
        if (getListener() != null) getListener().onAdClicked(this);
    }

    @Override
    public void onRewardedAdCompleted(AdflyAd ad) {
        // Completion is the only callback that grants the reward, so a video closed early produces
        // onAdClosed with no onAdRewarded.
        if (getListener() != null) getListener().onAdRewarded(this);
    }

    @Override
    public void onRewardedAdClosed(AdflyAd ad) {
        if (getListener() != null) getListener().onAdClosed(this);
    }

    /**
     * Load results and show errors produce no listener event.
     */
    @Override
    public void onRewardedAdLoadFailure(AdflyAd ad, AdError error) { }

    @Override
    public void onRewardedAdLoadSuccess(AdflyAd ad) { }

    @Override
    public void onRewardedAdShowError(AdflyAd ad, AdError error) { }
}
