package app.ads6;

import android.app.Activity;
import android.content.Context;

import app.ads4.RewardedAd;
import codec.StringDecoder;
import mediation.ConfigParser;

public class RewardedNetworkAd extends RewardedAd {

    public RewardedNetworkAd(Context context, String adId) {
        super(context, adId);
        setNetwork(StringDecoder.oneManPlayWoman(new byte[]{}, ""));
        ConfigParser.setRewardedListener(new RewardedNetworkListener(this));
    }

    @Override
    public boolean isLoaded() {
        return ConfigParser.hasRewardedVideoAd("");
    }

    @Override
    public void show(Activity activity, String adId) {
        setAdId(adId);
        ConfigParser.showRewardedVideo(activity, adId);
    }
}
