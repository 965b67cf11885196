// Stand-in for AdFly's rewarded video (the SDK is not served here): loadAd makes the ad ready and reports it loaded;
// a show of a ready ad reports shown, completed (the reward), then closed, and the ad is no longer ready.
// AdFlySdk.failNextLoad/failNextShow make them fail, as does a call before the SDK is initialized. Answers come on
// the main looper.
package com.adfly.sdk.rewardedvideo;

import android.os.Handler;
import android.os.Looper;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdFlySdk;
import com.adfly.sdk.core.AdflyAd;

public class RewardedVideoAd implements AdflyAd {
    private final String unitId;
    private RewardedVideoListener listener;
    private boolean ready;

    public RewardedVideoAd(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        final boolean fail = AdFlySdk.failNextLoad || !AdFlySdk.isInitialized();
        AdFlySdk.failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = !fail;
            if (fail) {
                listener.onRewardedAdLoadFailure(this, new AdError(-1, "No ad for " + unitId));
            } else {
                listener.onRewardedAdLoadSuccess(this);
            }
        });
    }

    public void show() {
        final boolean fail = !ready || AdFlySdk.failNextShow;
        AdFlySdk.failNextShow = false;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onRewardedAdShowError(this, new AdError(-2, "Ad not ready: " + unitId));
                return;
            }
            listener.onRewardedAdShowed(this);
            listener.onRewardedAdCompleted(this);
            listener.onRewardedAdClosed(this);
        });
    }
}
