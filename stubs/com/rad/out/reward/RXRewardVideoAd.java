// Stand-in for the Rad (RX) SDK's RXRewardVideoAd (the SDK is not served here): a loaded ad is ready; a show reports,
// on the main looper, shown, the reward, then closed, and the ad is no longer ready (a show that is not ready reports
// a show failure).
package com.rad.out.reward;

import android.os.Handler;
import android.os.Looper;

import com.rad.RXError;
import com.rad.out.RXAdInfo;

public class RXRewardVideoAd {
    private final RXAdInfo adInfo;
    private RXRewardVideoEventListener listener;
    private boolean ready = true;

    public RXRewardVideoAd(RXAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setRewardVideoEventListener(RXRewardVideoEventListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        final boolean fail = !ready;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onAdShowFail(adInfo, new RXError("Ad not ready: " + adInfo.getUnitId()));
                return;
            }
            listener.onAdShow(adInfo);
            listener.onRewarded(adInfo);
            listener.onAdClose(adInfo);
        });
    }
}
