/*
 * Handles display events for one loaded rewarded video; RewardLoadCallback.onAdLoaded attaches it.
 * Each event is logged through the manager and passed to its listener when one is set. An
 * impression marks the ad as showing, while close and error clear the held ad and loading state
 * and request the next video at once. onAdRewarded only logs and notifies and changes no manager
 * state.
 */
package app.ads2;

import android.util.Log;

import codec.StringDecoder;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.RewardAdInteractionListener;

class RewardInteractionListener implements RewardAdInteractionListener {
    final RewardLoadCallback loadCallback;

    RewardInteractionListener(RewardLoadCallback rewardLoadCallback) {
        this.loadCallback = rewardLoadCallback;
    }

    @Override 
    public void onAdOpened() {
        loadCallback.manager.logDebug(AdManager.TAG, StringDecoder.decode(new byte[0], ""));
    }

    @Override 
    public void onAdClosed() {
        loadCallback.manager.logAd(
                StringDecoder.decode(new byte[0], ""), 
                StringDecoder.decode(new byte[0], ""), 
                loadCallback.manager.rewardSlotId, 
                StringDecoder.decode(new byte[0], ""), 
                StringDecoder.decode(new byte[0], ""), 
                0.0, "", "", 
                StringDecoder.decode(new byte[0], ""), 
                loadCallback.manager.rewardSlotId);
        loadCallback.manager.logDebug(AdManager.TAG, StringDecoder.decode(new byte[0], ""));
        // The showing flag and, through cancelRewardTimeout, rewardLoading must both be clear
        // before loadRewardAd runs; either one still set would make it return without loading.
        // Unlike the interstitial close, here the listener is called after the held ad is cleared.
        loadCallback.manager.rewardAdShowing = false;
        loadCallback.manager.rewardAd = null;
        if (loadCallback.manager.listener != null) {
            loadCallback.manager.listener.onAdClose();
        }
        loadCallback.manager.cancelRewardTimeout();
        loadCallback.manager.loadRewardAd();
    }

    @Override 
    public void onAdClicked() {
        loadCallback.manager.logAd(
                StringDecoder.decode(new byte[0], ""), 
                StringDecoder.decode(new byte[0], ""), 
                loadCallback.manager.rewardSlotId, 
                StringDecoder.decode(new byte[0], ""), 
                StringDecoder.decode(new byte[0], ""), 
                0.0, "", "", 
                StringDecoder.decode(new byte[0], ""), 
                loadCallback.manager.rewardSlotId);
        loadCallback.manager.logDebug(AdManager.TAG, StringDecoder.decode(new byte[0], ""));
        if (loadCallback.manager.listener != null) {
            loadCallback.manager.listener.onAdClicked();
        }
    }

    @Override 
    public void onAdRewarded() {
        loadCallback.manager.logAd(
                StringDecoder.decode(new byte[0], ""), 
                StringDecoder.decode(new byte[0], ""), 
                loadCallback.manager.rewardSlotId, 
                StringDecoder.decode(new byte[0], ""), 
                StringDecoder.decode(new byte[0], ""), 
                0.0, "", "", 
                StringDecoder.decode(new byte[0], ""), 
                loadCallback.manager.rewardSlotId);
        loadCallback.manager.logDebug(AdManager.TAG, StringDecoder.decode(new byte[0], ""));
        if (loadCallback.manager.listener != null) {
            loadCallback.manager.listener.onAdRewarded();
        }
    }

    @Override 
    public void onAdError(AdError adError) {
        // The timeout, showing flag and held ad are reset before the listener call, so the reload
        // at the end can pass the guard.
        loadCallback.manager.cancelRewardTimeout();
        loadCallback.manager.rewardAdShowing = false;
        loadCallback.manager.rewardAd = null;
        Log.v(AdManager.TAG, StringDecoder.decode(new byte[0], "") + adError.getCode() + StringDecoder.decode(new byte[0], "") + adError.getMessage());
        if (loadCallback.manager.listener != null) {
            loadCallback.manager.listener.onAdError(adError);
        }
        loadCallback.manager.loadRewardAd();
    }

    @Override 
    public void onAdImpression() {
        loadCallback.manager.logAd(
                StringDecoder.decode(new byte[0], ""), 
                StringDecoder.decode(new byte[0], ""), 
                loadCallback.manager.rewardSlotId, 
                StringDecoder.decode(new byte[0], ""), 
                StringDecoder.decode(new byte[0], ""), 
                0.0, "", "", 
                StringDecoder.decode(new byte[0], ""), 
                loadCallback.manager.rewardSlotId);
        // Set after logging; between this and close or error, loadRewardAd returns early.
        loadCallback.manager.rewardAdShowing = true;
        if (loadCallback.manager.listener != null) {
            loadCallback.manager.listener.onAdImpression();
        }
    }
}
