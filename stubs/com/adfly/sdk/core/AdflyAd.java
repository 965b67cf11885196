// Stand-in for AdFly's AdflyAd (the SDK is not served here): the ad its listeners are told about.
package com.adfly.sdk.core;

public interface AdflyAd {
    String getUnitId();
}
