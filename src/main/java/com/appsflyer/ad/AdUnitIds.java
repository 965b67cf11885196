/*
 * Holds eight ad unit identifiers as static constants. The first four cover the banner,
 * interstitial, rewarded and app-open formats. Each value comes from one StringDecoder.decode
 * call, made once when the class loads.
 */
package com.appsflyer.ad;

import codec.StringDecoder;

public class AdUnitIds {

    public static final String bannerUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String interstitialUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String rewardUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String appOpenUnitId = StringDecoder.decode(new byte[]{}, "");

    /**
     * A second group of four mirrors the first, with one constant per ad format.
     */
    public static final String netOptBannerUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String netOptInterstitialUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String netOptRewardUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String netOptAppOpenUnitId = StringDecoder.decode(new byte[]{}, "");
}
