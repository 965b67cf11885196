/*
 * Interstitial ad backed by the InterstitialAds singleton. The constructor installs an
 * InterstitialAdListener on that singleton, isLoaded asks the singleton whether an ad is
 * available, and show stores the id before asking the singleton to display it.
 */
package app.ads6;

import android.app.Activity;
import android.content.Context;

import app.ads4.InterstitialAd2;
import codec.StringDecoder;
import com.appsflyer.ad.InterstitialAds;

public class InterstitialVideoAd extends InterstitialAd2 {

    public InterstitialVideoAd(Context context, String adId) {
        super(context, adId);
        setNetwork(StringDecoder.oneManPlayWoman(new byte[]{}, ""));
        InterstitialAds.getInstance().setListener(new InterstitialAdListener(this));
    }

    @Override
    public boolean isLoaded() {
        return InterstitialAds.getInstance().hasInterstitialAd("");
    }

    @Override
    public void show(Activity activity, String adId) {
        setAdId(adId);
        InterstitialAds.getInstance().showInterstitialAd(activity, adId);
    }

}
