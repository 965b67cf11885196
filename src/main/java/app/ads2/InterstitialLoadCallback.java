/*
 * Handles the result of one interstitial load request; both outcomes cancel the 8-second reset. On
 * success it stores the ad and attaches an InterstitialInteractionListener. On failure it clears
 * the held ad without telling the listener and without retrying, so the next isInterstitialReady
 * call starts a new request.
 */
package app.ads2;

import android.util.Log;

import androidx.annotation.NonNull;

import codec.StringDecoder;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;

class InterstitialLoadCallback implements AdLoadListener<InterstitialAd> {
    final AdManager manager;

    InterstitialLoadCallback(AdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public void onError(@NonNull AdError adError) {
        Log.v(AdManager.TAG, StringDecoder.decode(new byte[0], "") + adError.getCode()
                + StringDecoder.decode(new byte[0], "") + adError.getMessage());
        this.manager.interstitialAd = null;
        this.manager.cancelInterstitialTimeout();
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        Log.v(AdManager.TAG, StringDecoder.decode(new byte[0], ""));
        this.manager.interstitialAd = interstitialAd;
        this.manager.cancelInterstitialTimeout();
        // Attached after storing the ad, so display events reach this callback's manager.
        this.manager.interstitialAd.setAdInteractionListener(new InterstitialInteractionListener(this));
    }
}
