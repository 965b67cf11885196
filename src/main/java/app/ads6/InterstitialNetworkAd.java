package app.ads6;

import android.app.Activity;
import android.content.Context;

import app.ads4.InterstitialAd2;
import codec.StringDecoder;
import mediation.ConfigParser;

public class InterstitialNetworkAd extends InterstitialAd2 {

    public InterstitialNetworkAd(Context context, String adId) {
        super(context, adId);
        setNetwork(StringDecoder.oneManPlayWoman(new byte[]{}, ""));
        ConfigParser.setInterstitialListener(new InterstitialNetworkListener(this));
    }

    @Override
    public boolean isLoaded() {
        return ConfigParser.hasInterstitialAd("");
    }

    @Override
    public void show(Activity activity, String adId) {
        setAdId(adId);
        ConfigParser.showInterstitial(activity, adId);
    }

}
