/*
 * Passes AppLovin MAX rewarded callbacks to RewardedAds' app listener under the last shown
 * placement, and maintains the manager's display time and retry counter. A display stamps the time
 * and resets the backoff; a close clears the time and loads the next ad at once. A failure to load
 * or display schedules a delayed reload, and the reward is reported through its own callback.
 */
package com.appsflyer.ad;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import codec.StringDecoder;

class RewardedMaxListener implements MaxRewardedAdListener {

    final RewardedAds owner;

    RewardedMaxListener(RewardedAds manager) {
        this.owner = manager;
    }

    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        if (owner.listener != null) {
            owner.listener.onAdLoaded(RewardedAds.currentPlacement);
        }
        owner.resetRetryAttempt();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // A display failure only logs and schedules a reload; the app listener is not told.
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
        owner.scheduleReload();
    }

    /**
     * Clearing lastShownTime stops hasRewardedVideo's 45-second reload from firing after a normal
     * close; the next ad is then loaded directly, not through the backoff task.
     */
    @Override
    public void onAdHidden(MaxAd maxAd) {
        // rewarded ad is hidden. Pre-load the next ad.
        owner.lastShownTime = 0;

        if (owner.listener != null) {
            owner.listener.onAdClosed(RewardedAds.currentPlacement);
        }

        owner.resetRetryAttempt();
        if (owner.rewardedAd != null) {
            owner.rewardedAd.loadAd();
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        if (owner.listener != null) {
            owner.listener.onAdClicked(RewardedAds.currentPlacement);
        }
    }

    @Override
    public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward) {
        if (owner.listener != null) {
            // The reward is reported only here; onAdHidden reports a close whether or not a reward
            // came.
            owner.listener.onAdRewarded(RewardedAds.currentPlacement);
        }
    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) {
        // Starts the 45-second window that hasRewardedVideo checks.
        owner.lastShownTime = System.currentTimeMillis();

        if (owner.listener != null) {
            owner.listener.onAdShow(RewardedAds.currentPlacement);
        }

        owner.resetRetryAttempt();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // rewarded video ad failed to load.
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getMessage());

        if (owner.listener != null) {
            owner.listener.onAdLoadFailed(RewardedAds.currentPlacement);
        }

        // Each failure in a row doubles the next wait, up to the cap in scheduleReload.
        owner.scheduleReload();
    }

    /**
     * Video start and completion are not passed on to the app listener.
     */
    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {

    }

}
