/*
 * Forwards each MAX interstitial callback to InterstitialAd2.listener when it is set. Clicks,
 * displays and hides are also passed to AdRevenueTracker.logAdRevenue after the listener runs,
 * whether or not a listener exists. Load results and display failures are only forwarded.
 */
package ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import codec.StringDecoder;

class InterstitialAdListener implements MaxAdListener {
    /**
     * Read at each callback, so a listener set after loading has started still receives events.
     */
    final InterstitialAd2 wrapper;

    InterstitialAdListener(InterstitialAd2 w) {
        wrapper = w;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (wrapper.listener != null) {
            wrapper.listener.onAdClicked(ad);
        }
        AdRevenueTracker.logAdRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (wrapper.listener != null) {
            wrapper.listener.onAdDisplayFailed(ad, error);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (wrapper.listener != null) {
            wrapper.listener.onAdDisplayed(ad);
        }
        AdRevenueTracker.logAdRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (wrapper.listener != null) {
            wrapper.listener.onAdHidden(ad);
        }
        // Unlike the banner listener, a hide is also sent to the tracker here.
        AdRevenueTracker.logAdRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (wrapper.listener != null) {
            wrapper.listener.onAdLoadFailed(adUnitId, error);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (wrapper.listener != null) {
            wrapper.listener.onAdLoaded(ad);
        }
    }
}
