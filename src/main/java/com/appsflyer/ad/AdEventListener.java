/*
 * Callback contract for ad lifecycle events, each call carrying a unit identifier string.
 */
package com.appsflyer.ad;

public interface AdEventListener {
    void onAdClicked(String unitId);

    void onAdClosed(String unitId);

    void onAdLoaded(String unitId);

    void onAdLoadFailed(String unitId);

    void onAdShow(String unitId);

    void onAdRewarded(String unitId);
}
