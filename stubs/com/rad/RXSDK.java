// Stand-in for the Rad (RX) SDK's RXSDK object (the SDK is not served here): init succeeds on the main looper. A test
// sets failNextInit or failNextLoad to make the next init or rewarded-video load fail, or dropNextLoad to leave the
// next load unanswered.
package com.rad;

import android.os.Handler;
import android.os.Looper;

import com.rad.out.RXSdkAd;

public class RXSDK {
    public static final RXSDK INSTANCE = new RXSDK();

    public static boolean failNextInit;
    public static boolean failNextLoad;
    public static boolean dropNextLoad;

    public interface RXSDKInitListener {
        void onSDKInitFailure(RXError error);

        void onSDKInitSuccess();
    }

    private RXSDK() {
    }

    public void init(String appId, RXSDKInitListener listener) {
        final boolean fail = failNextInit;
        failNextInit = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onSDKInitFailure(new RXError("Init failed for " + appId));
            } else {
                listener.onSDKInitSuccess();
            }
        });
    }

    public RXSdkAd createRXSdkAd() {
        return new RXSdkAd();
    }
}
