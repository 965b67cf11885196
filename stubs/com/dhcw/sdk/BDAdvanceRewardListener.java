// Stand-in for the DHCW (BDAdvance) SDK's BDAdvanceRewardListener (the SDK is not served here).
package com.dhcw.sdk;

public interface BDAdvanceRewardListener {
    void onAdClicked();

    void onAdClose();

    void onAdFailed(int code, String message);

    void onAdLoad();

    void onAdShow();

    void onDeeplinkCallback(boolean success);

    void onPlayCompleted();

    void onReward();
}
