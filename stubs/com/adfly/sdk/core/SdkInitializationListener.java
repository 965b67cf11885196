// Stand-in for AdFly's SdkInitializationListener (the SDK is not served here).
package com.adfly.sdk.core;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
