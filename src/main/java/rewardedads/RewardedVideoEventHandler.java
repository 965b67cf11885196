/*
 * Relays rewarded video SDK callbacks into the RewardedAdManager's shared isLoading and isShowing
 * flags, then on to its optional rewardedAdListener, with a null check before each listener call.
 * Load success, load failure and show errors end the loading phase through resetLoadingState.
 * Showing, clicking, closing and completion are also recorded through owner.logAd with the ad's
 * unit id. A close is the only callback that starts the next load, so a new ad is requested right
 * after the previous one is dismissed.
 */
package rewardedads;

import android.util.Log;

import codec.StringDecoder;

import com.adfly.sdk.rewardedvideo.RewardedVideoListener;

class RewardedVideoEventHandler implements RewardedVideoListener {
    final RewardedAdManager owner;

    RewardedVideoEventHandler(RewardedAdManager manager) {
        this.owner = manager;
    }

    @Override
    public void onRewardedAdLoadSuccess(com.adfly.sdk.core.AdflyAd ad) {
        Log.v(RewardedAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));
        owner.resetLoadingState();

        if (owner.rewardedAdListener != null) {
            owner.rewardedAdListener.onRewardedAdLoadSuccess(ad);
        }
    }

    @Override
    public void onRewardedAdLoadFailure(com.adfly.sdk.core.AdflyAd ad, com.adfly.sdk.core.AdError error) {
        Log.v(RewardedAdManager.TAG, StringDecoder.decode(new byte[]{}, "") + error.toString());
        // A failure resets loading state exactly as success does, and the listener is told only
        // after that reset.
        owner.resetLoadingState();

        if (owner.rewardedAdListener != null) {
            owner.rewardedAdListener.onRewardedAdLoadFailure(ad, error);
        }
    }

    @Override
    public void onRewardedAdShowed(com.adfly.sdk.core.AdflyAd ad) {
        owner.logDebug(RewardedAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));

        // Once the ad is on screen, the manager is marked as showing and no longer loading, so
        // both flags describe the displayed ad.
        owner.isShowing = true;
        owner.isLoading = false;

            owner.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad.getUnitId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), ad.getUnitId());

        if (owner.rewardedAdListener != null) {
            owner.rewardedAdListener.onRewardedAdShowed(ad);
        }
    }

    @Override
    public void onRewardedAdClick(com.adfly.sdk.core.AdflyAd ad) {
        owner.logDebug(RewardedAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));

            owner.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad.getUnitId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), ad.getUnitId());

        if (owner.rewardedAdListener != null) {
            owner.rewardedAdListener.onRewardedAdClick(ad);
        }
    }

    @Override
    public void onRewardedAdClosed(com.adfly.sdk.core.AdflyAd ad) {
        owner.logDebug(RewardedAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));

        // isShowing is cleared before the listener runs, so a listener that checks the manager
        // already sees the ad as gone.
        owner.isShowing = false;

            owner.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad.getUnitId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), ad.getUnitId());

        if (owner.rewardedAdListener != null) {
            owner.rewardedAdListener.onRewardedAdClosed(ad);
        }

        // The reload comes after the listener call, so listeners get the close before a new load
        // begins; isLoading is cleared just before, so loadRewardedAd runs from a not-loading
        // state.
        owner.isLoading = false;
        owner.loadRewardedAd();
    }

    @Override
    public void onRewardedAdShowError(com.adfly.sdk.core.AdflyAd ad, com.adfly.sdk.core.AdError error) {
        owner.logDebug(RewardedAdManager.TAG, StringDecoder.decode(new byte[]{}, "") + error);
        // A show error clears both loading and showing state but, unlike a close, requests no new
        // ad.
        owner.resetLoadingState();
        owner.isShowing = false;

        if (owner.rewardedAdListener != null) {
            owner.rewardedAdListener.onRewardedAdShowError(ad, error);
        }
    }

    @Override
    public void onRewardedAdCompleted(com.adfly.sdk.core.AdflyAd ad) {
        owner.logDebug(RewardedAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));

            owner.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad.getUnitId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), ad.getUnitId());

        if (owner.rewardedAdListener != null) {
            owner.rewardedAdListener.onRewardedAdCompleted(ad);
        }
    }
}
