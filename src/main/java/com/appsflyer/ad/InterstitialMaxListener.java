/*
 * Passes AppLovin MAX interstitial callbacks to the owning InterstitialAds. Each event goes to the
 * app's listener under the placement last shown, and load results drive the retry counter. A load,
 * display or close resets the backoff; a failure to load or display schedules a reload; a close
 * starts the next load at once.
 */
package com.appsflyer.ad;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import codec.StringDecoder;

class InterstitialMaxListener implements MaxAdListener {

    final InterstitialAds owner;

    InterstitialMaxListener(InterstitialAds manager) {
        this.owner = manager;
    }

    @Override public void onAdLoaded(final MaxAd maxAd) {
        if (owner.listener != null) {
            owner.listener.onAdLoaded(InterstitialAds.currentPlacement);
        }
        // A successful load ends the failure streak, so the next failure waits only 1 second
        // again.
        owner.resetRetryAttempt();
    }

    @Override public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
        // Interstitial ad failed to display.
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());

        // A display failure does not notify the app listener; it only schedules a reload.
        owner.scheduleReload();
    }

    @Override public void onAdDisplayed(MaxAd maxAd) {
        if (owner.listener != null) {
            owner.listener.onAdShow(InterstitialAds.currentPlacement);
        }
        // Both display and close stamp the time, so lastShownTime ends up holding the close time.
        owner.updateLastShownTime();
        owner.resetRetryAttempt();
    }

    @Override public void onAdClicked(final MaxAd maxAd) {
        if (owner.listener != null) {
            owner.listener.onAdClicked(InterstitialAds.currentPlacement);
        }
    }

    @Override public void onAdHidden(final MaxAd maxAd) {
        // Interstitial ad is hidden. Pre-load the next ad.
        owner.resetRetryAttempt();
        // Pre-loads at once rather than through the backoff task.
        if (owner.interstitialAd != null) {
            owner.interstitialAd.loadAd();
        }
        if (owner.listener != null) {
            owner.listener.onAdClosed(InterstitialAds.currentPlacement);
        }

        // update last shown time
        owner.updateLastShownTime();
    }

    @Override public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Interstitial ad failed to load.
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
        if (owner.listener != null) {
            owner.listener.onAdLoadFailed(InterstitialAds.currentPlacement);
        }

        // Each failure in a row doubles the next wait, up to the cap in scheduleReload.
        owner.scheduleReload();
    }

}
