// Stand-in for the DHCW (BDAdvance) SDK's BDAdvanceInteractionListener (the SDK is not served here).
package com.dhcw.sdk;

public interface BDAdvanceInteractionListener {
    void onAdClicked();

    void onAdClose();

    void onAdFailed(int code, String message);

    void onAdShow();

    void onAdSuccess();

    void onDeeplinkCallback(boolean success);
}
