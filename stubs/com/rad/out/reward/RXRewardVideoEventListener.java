// Stand-in for the Rad (RX) SDK's RXRewardVideoEventListener (the SDK is not served here).
package com.rad.out.reward;

import com.rad.RXError;
import com.rad.out.RXAdInfo;

public interface RXRewardVideoEventListener {
    void onAdShow(RXAdInfo adInfo);

    void onAdShowFail(RXAdInfo adInfo, RXError error);

    void onAdClick(RXAdInfo adInfo);

    void onAdClose(RXAdInfo adInfo);

    void onRewarded(RXAdInfo adInfo);
}
