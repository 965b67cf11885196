// Part of the AppLovin MAX stand-in (the SDK is not served here): what MaxInterstitialAd, MaxRewardedAd and
// MaxAppOpenAd share. A load makes the ad ready and reports it loaded; a show reports displayed, revenue paid,
// the reward (rewarded ads), then hidden, and the ad is no longer ready. MaxError.failNextLoad makes the next load
// fail; a show of an ad that is not ready fails. Listeners are answered on the main looper.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

abstract class FullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        final boolean fail = MaxError.failNextLoad;
        MaxError.failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = !fail;
            if (fail) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No fill for " + adUnitId));
            } else {
                listener.onAdLoaded(new ShownAd(adUnitId, format, null));
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        final boolean fail = !ready;
        ready = false;
        final MaxAd ad = new ShownAd(adUnitId, format, placement);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onAdDisplayFailed(ad, new MaxError(-23, "Ad not ready to show: " + adUnitId));
                return;
            }
            listener.onAdDisplayed(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            if (listener instanceof MaxRewardedAdListener) {
                MaxRewardedAdListener rewarded = (MaxRewardedAdListener) listener;
                rewarded.onRewardedVideoStarted(ad);
                rewarded.onRewardedVideoCompleted(ad);
                rewarded.onUserRewarded(ad, new MaxReward());
            }
            listener.onAdHidden(ad);
        });
    }
}
