// Stand-in for the DHCW (BDAdvance) SDK's BDInitListener (the SDK is not served here).
package com.dhcw.sdk;

public interface BDInitListener {
    void onError(int code, String message);

    void onSuccess();
}
