// Stand-in for the DHCW (BDAdvance) SDK's BDAdvanceFloatIconListener (the SDK is not served here).
package com.dhcw.sdk;

public interface BDAdvanceFloatIconListener {
    void onActivityClosed();

    void onAdClicked();

    void onAdFailed(int code, String message);

    void onAdShow();

    void onDeeplinkCallback(boolean success);
}
