/*
 * Interstitial ad that hands availability checks and display to the static MediationAds API. Its
 * constructor registers an InterstitialNetworkListener there, so mediation events come back
 * through this ad.
 */
package app.ads6;

import android.app.Activity;
import android.content.Context;

import app.ads4.InterstitialAd2;
import codec.StringDecoder;
import mediation.MediationAds;

public class InterstitialNetworkAd extends InterstitialAd2 {

    public InterstitialNetworkAd(Context context, String adId) {
        super(context, adId);
        setNetwork(StringDecoder.oneManPlayWoman(new byte[]{}, ""));
        MediationAds.setInterstitialListener(new InterstitialNetworkListener(this));
    }

    @Override
    public boolean isLoaded() {
        return MediationAds.hasInterstitialAd("");
    }

    @Override
    public void show(Activity activity, String adId) {
        // Stores the id being shown on the base class before display is requested.
        setAdId(adId);
        MediationAds.showInterstitial(activity, adId);
    }

}
