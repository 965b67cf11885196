// Stand-in for AppLovin MAX's MaxAd (the SDK is not served here): the ad that the stand-in MAX ads hand their listeners.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    String getAdUnitId();

    double getRevenue();

    String getNetworkPlacement();

    MaxAdFormat getFormat();
}
