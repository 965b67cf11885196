/*
 * Receives MAX callbacks for the app-open ad owned by one AppsFlyerAppOpenAd and keeps that
 * class's static isShowingAd flag in step with what is on screen. It asks the owner to load a new
 * ad after a display failure or after the ad is hidden. Clicks and displays are passed with the
 * MaxAd to AdRevenueTracker.logAdRevenue. Load results are only logged.
 */
package com.appsflyer.ad;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import ads3.AdRevenueTracker;
import codec.StringDecoder;

class AppOpenAdListener implements MaxAdListener {

    final AppsFlyerAppOpenAd owner;

    AppOpenAdListener(AppsFlyerAppOpenAd appsFlyerAppOpenAd) {
        this.owner = appsFlyerAppOpenAd;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        AdRevenueTracker.logAdRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), maxAd);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getCode() + StringDecoder.decode(new byte[]{}, "") + maxError.getMessage());

        // Asks for a replacement right away. fetchAd itself returns early if a ready ad is still
        // held or the SDK is not initialized.
        owner.fetchAd();
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        // While this is true, showAdIfAvailable requests a load instead of showing a second ad.
        AppsFlyerAppOpenAd.isShowingAd = true;
        AdRevenueTracker.logAdRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), maxAd);
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        AppsFlyerAppOpenAd.isShowingAd = false;
        // Clearing the flag first lets the next fetchAd and the next foreground show go ahead.
        owner.fetchAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // A load failure is only logged and nothing is retried here, so the next attempt waits for
        // a later fetchAd.
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getCode() + StringDecoder.decode(new byte[]{}, "") + maxError.getMessage());
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
