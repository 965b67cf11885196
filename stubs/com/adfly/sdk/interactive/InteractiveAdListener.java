// Stand-in for AdFly's InteractiveAdListener (the SDK is not served here).
package com.adfly.sdk.interactive;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdflyAd;

public interface InteractiveAdListener {
    void onAdLoaded(AdflyAd ad);

    void onAdClosed(AdflyAd ad);

    void onAdClicked(AdflyAd ad);

    void onAdImpression(AdflyAd ad);

    void onAdLoadFailure(AdflyAd ad, AdError error);

    void onError(AdflyAd ad, AdError error);
}
