// Stand-in for Tapjoy's TJSetUserIDListener (the SDK is not served here).
package com.tapjoy;

public interface TJSetUserIDListener {
    void onSetUserIDFailure(String error);

    void onSetUserIDSuccess();
}
