// Part of the AppLovin MAX stand-in (the SDK is not served here): the MaxAd that a stand-in ad reports, for its
// unit and format, with the placement it was shown at (its unit before a show). It earns no revenue.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

class ShownAd implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final String placement;

    ShownAd(String adUnitId, MaxAdFormat format, String placement) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.placement = placement != null ? placement : adUnitId;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public double getRevenue() {
        return 0;
    }

    public String getNetworkPlacement() {
        return placement;
    }

    public MaxAdFormat getFormat() {
        return format;
    }
}
