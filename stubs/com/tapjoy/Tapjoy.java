// Stand-in for the Tapjoy SDK entry point (the SDK is not served here): connect succeeds on the main looper (a test
// sets failNextInit to make it fail, failNextLoad to make the next placement request fail). No offer is ever
// completed here, so the currency balance stays 0 and the earned-currency listener is only kept.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {
    public static boolean failNextInit;
    public static boolean failNextLoad;

    private static boolean connected;
    private static TJEarnedCurrencyListener earnedCurrencyListener;

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        final boolean fail = failNextInit;
        failNextInit = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = !fail;
            if (fail) {
                listener.onConnectFailure();
            } else {
                listener.onConnectSuccess();
            }
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) {
                listener.onGetCurrencyBalanceResponse("Coins", 0);
            } else {
                listener.onGetCurrencyBalanceResponseFailure("Tapjoy is not connected");
            }
        });
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedCurrencyListener = listener;
    }

    public static void setUserID(String userId, TJSetUserIDListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onSetUserIDSuccess);
    }
}
