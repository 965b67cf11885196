// Stand-in for the Rad (RX) SDK's RXSdkAd (the SDK is not served here): a rewarded-video load answers, on the main
// looper, with a ready ad for the unit, or a failure when RXSDK.failNextLoad is set.
package com.rad.out;

import android.os.Handler;
import android.os.Looper;

import com.rad.RXError;
import com.rad.RXSDK;
import com.rad.out.reward.RXRewardVideoAd;

public class RXSdkAd {
    public interface RXRewardVideoAdListener {
        void failure(RXAdInfo adInfo, RXError error);

        void success(RXAdInfo adInfo, RXRewardVideoAd ad);
    }

    public void loadRewardVideo(String unitId, RXRewardVideoAdListener listener) {
        final boolean fail = RXSDK.failNextLoad;
        RXSDK.failNextLoad = false;
        if (RXSDK.dropNextLoad) {
            RXSDK.dropNextLoad = false;
            return;
        }
        final RXAdInfo adInfo = new RXAdInfo(unitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.failure(adInfo, new RXError("No fill for " + unitId));
            } else {
                listener.success(adInfo, new RXRewardVideoAd(adInfo));
            }
        });
    }
}
