/*
 * Handles display events for one loaded interstitial. InterstitialLoadCallback.onAdLoaded attaches
 * it, and it reaches the manager through that callback's manager field. An impression marks the ad
 * as showing. Close and error clear the held ad and the loading state, then request the next
 * interstitial at once, so a new ad is fetched after each show. Click, impression, close and error
 * also go to the manager's shared RewardAdListener when one is set.
 */
package app.ads2;

import android.util.Log;

import androidx.annotation.NonNull;

import codec.StringDecoder;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;

class InterstitialInteractionListener implements AdInteractionListener {
    final InterstitialLoadCallback interstitialLoadCallback;

    InterstitialInteractionListener(InterstitialLoadCallback interstitialLoadCallback) {
        this.interstitialLoadCallback = interstitialLoadCallback;
    }

    @Override 
    public void onAdOpened() {
        interstitialLoadCallback.manager.logDebug(AdManager.TAG, StringDecoder.decode(new byte[0], ""));
    }

    @Override
    public void onAdClicked() {
        interstitialLoadCallback.manager.logDebug(AdManager.TAG, StringDecoder.decode(new byte[0], ""));
        // The interstitial slot id is sent as both the slot and the placement, with value 0.0 and
        // an empty ad unit and impression id.
        interstitialLoadCallback.manager.logAd(
                StringDecoder.decode(new byte[0], ""), 
                StringDecoder.decode(new byte[0], ""), 
                interstitialLoadCallback.manager.interstitialSlotId, 
                StringDecoder.decode(new byte[0], ""), 
                StringDecoder.decode(new byte[0], ""), 
                0.0, "", "", 
                StringDecoder.decode(new byte[0], ""), 
                interstitialLoadCallback.manager.interstitialSlotId);
        if (interstitialLoadCallback.manager.listener != null) {
            interstitialLoadCallback.manager.listener.onAdClicked();
        }
    }

    @Override 
    public void onAdClosed() {
        // The listener runs before the state reset below, so during onAdClose the manager still
        // holds this ad.
        if (interstitialLoadCallback.manager.listener != null) {
            interstitialLoadCallback.manager.listener.onAdClose();
        }
        interstitialLoadCallback.manager.logAd(
                StringDecoder.decode(new byte[0], ""), 
                StringDecoder.decode(new byte[0], ""), 
                interstitialLoadCallback.manager.interstitialSlotId, 
                StringDecoder.decode(new byte[0], ""), 
                StringDecoder.decode(new byte[0], ""), 
                0.0, "", "", 
                StringDecoder.decode(new byte[0], ""), 
                interstitialLoadCallback.manager.interstitialSlotId);
        interstitialLoadCallback.manager.logDebug(AdManager.TAG, StringDecoder.decode(new byte[0], ""));
        // The showing flag and held ad must be cleared, and cancelInterstitialTimeout must clear
        // interstitialLoading, before loadInterstitialAd; with either flag still set its guard
        // would skip the reload.
        interstitialLoadCallback.manager.interstitialAdShowing = false;
        interstitialLoadCallback.manager.interstitialAd = null;
        interstitialLoadCallback.manager.cancelInterstitialTimeout();
        interstitialLoadCallback.manager.loadInterstitialAd();
    }

    @Override
    public void onAdImpression() {
        // Set first, so a load triggered by isInterstitialReady while the ad is on screen is
        // skipped.
        interstitialLoadCallback.manager.interstitialAdShowing = true;
        interstitialLoadCallback.manager.logAd(
                StringDecoder.decode(new byte[0], ""), 
                StringDecoder.decode(new byte[0], ""), 
                interstitialLoadCallback.manager.interstitialSlotId, 
                StringDecoder.decode(new byte[0], ""), 
                StringDecoder.decode(new byte[0], ""), 
                0.0, "", "", 
                StringDecoder.decode(new byte[0], ""), 
                interstitialLoadCallback.manager.interstitialSlotId);
        Log.v(AdManager.TAG, StringDecoder.decode(new byte[0], ""));
        if (interstitialLoadCallback.manager.listener != null) {
            interstitialLoadCallback.manager.listener.onAdImpression();
        }
    }

    @Override
    public void onAdError(@NonNull AdError adError) {
        // State is reset before the listener call and the reload, so the reload is blocked only by
        // the SDK, slot or network checks.
        interstitialLoadCallback.manager.cancelInterstitialTimeout();
        interstitialLoadCallback.manager.interstitialAdShowing = false;
        interstitialLoadCallback.manager.interstitialAd = null;
        Log.v(AdManager.TAG, StringDecoder.decode(new byte[0], "") + adError.getCode() + StringDecoder.decode(new byte[0], "") + adError.getMessage());
        if (interstitialLoadCallback.manager.listener != null) {
            interstitialLoadCallback.manager.listener.onAdError(adError);
        }
        interstitialLoadCallback.manager.loadInterstitialAd();
    }
}
