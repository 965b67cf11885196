/*
 * Translates MAX banner callbacks into calls on the BannerAdManager's AdEventListener, passing an
 * empty string as the unit id. Click, display, hide, load and load-failure events are forwarded
 * when a listener is set. Collapse, expand and display-failure events are ignored. A load failure
 * also sets the manager's loadFailed flag, which makes the next showInActivity call reload instead
 * of showing.
 */
package com.appsflyer.ad;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import codec.StringDecoder;

class BannerAdListener implements MaxAdViewAdListener {

    final BannerAdManager owner;

    BannerAdListener(BannerAdManager bannerAdManager) {
        this.owner = bannerAdManager;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        if (owner.listener != null) {
            owner.listener.onAdClicked("");
        }
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        if (owner.listener != null) {
            owner.listener.onAdShow("");
        }
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        if (owner.listener != null) {
            owner.listener.onAdClosed("");
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId,MaxError maxError) {
        // The flag is set before the listener is notified, so a listener that calls showInActivity
        // from this callback already triggers a reload.
        owner.loadFailed = true;
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
        if (owner.listener != null) {
            owner.listener.onAdLoadFailed("");
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        if (owner.listener != null) {
            owner.listener.onAdLoaded("");
        }
    }

}
