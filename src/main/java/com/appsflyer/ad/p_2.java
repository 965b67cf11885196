package com.appsflyer.ad;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import codec.StringDecoder;

class p_2 implements MaxRewardedAdListener {

    final q_2 tX;

    p_2(q_2 manager) {
        this.tX = manager;
    }

    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        if (tX.DV != null) {
            tX.DV.onAdLoaded(q_2.vX);
        }
        tX._ta();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
        tX.aua();
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // rewarded ad is hidden. Pre-load the next ad.
        tX.xX = 0;

        if (tX.DV != null) {
            tX.DV.onAdClosed(q_2.vX);
        }

        tX._ta();
        if (tX.wX != null) {
            tX.wX.loadAd();
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        if (tX.DV != null) {
            tX.DV.onAdClicked(q_2.vX);
        }
    }

    @Override
    public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward) {
        if (tX.DV != null) {
            tX.DV.onAdRewarded(q_2.vX);
        }
    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) {
        tX.xX = System.currentTimeMillis();

        if (tX.DV != null) {
            tX.DV.onAdShow(q_2.vX);
        }

        tX._ta();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // rewarded video ad failed to load.
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getMessage());

        if (tX.DV != null) {
            tX.DV.onAdLoadFailed(q_2.vX);
        }

        tX.aua();
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {

    }

}
