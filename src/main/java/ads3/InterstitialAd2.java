/*
 * Wraps a MAX interstitial. The constructor attaches package listener classes that read the
 * listener fields at callback time, so callers may set or replace listeners at any point. The
 * expected sequence is loadAd, then a check of isReady, then showAd with or without a placement
 * name.
 */
package ads3;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class InterstitialAd2 {
    private MaxInterstitialAd ad;
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;

    public InterstitialAd2(String adId, Activity activity) {
        ad = new MaxInterstitialAd(adId, activity);
        ad.setListener(new InterstitialAdListener(this));
        ad.setRevenueListener(new InterstitialRevenueListener(this));
    }

    public void showAdAt(Activity activity, String place) {
        showAd(place);
    }

    public boolean isReady() {
        return ad.isReady();
    }
    public void loadAd() {
        ad.loadAd();
    }

    public void setListener(MaxAdListener l) {
        listener = l;
    }
    public void setRevenueListener(MaxAdRevenueListener l) {
        revenueListener = l;
    }

    public void showAd() {
        ad.showAd();
    }
    /**
     * place is handed to the SDK as the placement name for this showing.
     */
    public void showAd(String place) { ad.showAd(place); }
}
