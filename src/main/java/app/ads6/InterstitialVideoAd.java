package app.ads6;

import android.app.Activity;
import android.content.Context;

import app.ads4.InterstitialAd2;
import codec.StringDecoder;
import com.appsflyer.ad.n_2;

public class InterstitialVideoAd extends InterstitialAd2 {

    public InterstitialVideoAd(Context context, String adId) {
        super(context, adId);
        setNetwork(StringDecoder.oneManPlayWoman(new byte[]{}, ""));
        n_2.dt().b(new InterstitialAdListener(this));
    }

    @Override
    public boolean isLoaded() {
        return n_2.dt().hasInterstitialAd("");
    }

    @Override
    public void show(Activity activity, String adId) {
        setAdId(adId);
        n_2.dt().i(activity, adId);
    }

}
