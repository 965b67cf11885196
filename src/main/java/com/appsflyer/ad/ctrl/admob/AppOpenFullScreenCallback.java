/*
 * Handles full-screen events for one shown app open ad and updates its owning AdmobAppOpenAd. When
 * the ad is shown, it sets the static isShowingAd flag and reports an event through owner.logAd.
 * On dismissal it clears the ad and the flag and starts a new load, and a click reports another
 * event. A failure to show is left unhandled.
 */
package com.appsflyer.ad.ctrl.admob;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import codec.StringDecoder;

class AppOpenFullScreenCallback extends FullScreenContentCallback {
    final AdmobAppOpenAd owner;

    AppOpenFullScreenCallback(AdmobAppOpenAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.

        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        // Blocks showAdIfAvailable on every instance until the dismissal below clears the flag.
        AdmobAppOpenAd.isShowingAd = true;

        // Reports zero revenue with blank currency and precision, and passes the unit id both as
        // unit and placement id; AD_UNIT_ID is read now, so an id changed after loading is the one
        // logged.
        owner.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), owner.AD_UNIT_ID, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""), owner.AD_UNIT_ID);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        // Clearing the ad must come before fetchAd: otherwise isAdAvailable stays true and fetchAd
        // returns without loading.
        owner.appOpenAd = null;
        AdmobAppOpenAd.isShowingAd = false;
        owner.fetchAd();
    }

    @Override
    public void onAdImpression() {
        // Called when an impression is recorded for an ad.
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onAdClicked() {
        // Called when ad is clicked.
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // Same event shape as on show, with the unit id read when the click happens.
        owner.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), owner.AD_UNIT_ID, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""), owner.AD_UNIT_ID);
    }
}
