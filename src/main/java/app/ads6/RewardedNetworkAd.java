/*
 * Rewarded ad backed by the static MediationAds API. The constructor registers a
 * RewardedNetworkListener so mediation events return through this ad, and show stores the id
 * before requesting display.
 */
package app.ads6;

import android.app.Activity;
import android.content.Context;

import app.ads4.RewardedAd;
import codec.StringDecoder;
import mediation.MediationAds;

public class RewardedNetworkAd extends RewardedAd {

    public RewardedNetworkAd(Context context, String adId) {
        super(context, adId);
        setNetwork(StringDecoder.oneManPlayWoman(new byte[]{}, ""));
        MediationAds.setRewardedListener(new RewardedNetworkListener(this));
    }

    @Override
    public boolean isLoaded() {
        return MediationAds.hasRewardedVideoAd("");
    }

    @Override
    public void show(Activity activity, String adId) {
        setAdId(adId);
        MediationAds.showRewardedVideo(activity, adId);
    }
}
