package com.appsflyer.ad;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import codec.StringDecoder;

class m_2 implements MaxAdListener {

    final n_2 lX;

    m_2(n_2 manager) {
        this.lX = manager;
    }

    @Override public void onAdLoaded(final MaxAd maxAd) {
        if (lX.DV != null) {
            lX.DV.onAdLoaded(n_2.oX);
        }
        lX._ta();
    }

    @Override public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
        // Interstitial ad failed to display.
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());

        lX.aua();
    }

    @Override public void onAdDisplayed(MaxAd maxAd) {
        if (lX.DV != null) {
            lX.DV.onAdShow(n_2.oX);
        }
        lX.et();
        lX._ta();
    }

    @Override public void onAdClicked(final MaxAd maxAd) {
        if (lX.DV != null) {
            lX.DV.onAdClicked(n_2.oX);
        }
    }

    @Override public void onAdHidden(final MaxAd maxAd) {
        // Interstitial ad is hidden. Pre-load the next ad.
        lX._ta();
        if (lX.qX != null) {
            lX.qX.loadAd();
        }
        if (lX.DV != null) {
            lX.DV.onAdClosed(n_2.oX);
        }

        // update last shown time
        lX.et();
    }

    @Override public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Interstitial ad failed to load.
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
        if (lX.DV != null) {
            lX.DV.onAdLoadFailed(n_2.oX);
        }

        lX.aua();
    }

}
