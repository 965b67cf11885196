package app.ads6;

import android.app.Activity;
import android.content.Context;

import app.ads4.RewardedAd;
import codec.StringDecoder;
import com.appsflyer.ad.q_2;

public class RewardedVideoAd extends RewardedAd {

    public RewardedVideoAd(Context context, String adId) {
        super(context, adId);
        setNetwork(StringDecoder.oneManPlayWoman(new byte[]{}, ""));
        q_2.gt().c(new RewardedVideoListener2(this));
    }

    @Override
    public boolean isLoaded() {
        return q_2.gt().hasRewardedVideo("");
    }

    @Override
    public void show(Activity activity, String adId) {
        setAdId(adId);
        q_2.gt().k(activity, adId);
    }
}
