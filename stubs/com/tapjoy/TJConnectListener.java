// Stand-in for Tapjoy's TJConnectListener (the SDK is not served here).
package com.tapjoy;

public interface TJConnectListener {
    void onConnectFailure();

    void onConnectSuccess();
}
