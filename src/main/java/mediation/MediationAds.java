/*
 * Static front for interstitial and rewarded video ads: the interstitial listener, check and show
 * go to the AdManager singleton, and the rewarded ones go to AdQueue. Each method passes its
 * arguments unchanged, and in each check and show call the placement string selects which ad is
 * meant.
 */
package mediation;

import android.app.Activity;

import app.ads.AdManager;
import app.ads.AdQueue;
import app.ads4.InterstitialListener;
import app.ads4.RewardedListener;

public class MediationAds {
    public static void setInterstitialListener(InterstitialListener listener) {
        AdManager.getInstance().setExternalListener(listener);
    }

    public static boolean hasInterstitialAd(String placement) {
        return AdManager.getInstance().hasInterstitialAd(placement);
    }

    public static void showInterstitial(Activity activity, String placement) {
        AdManager.getInstance().showAd(activity, placement);
    }

    public static void setRewardedListener(RewardedListener listener) {
        AdQueue.getInstance().setDelegate(listener);
    }

    public static boolean hasRewardedVideoAd(String placement) {
        return AdQueue.getInstance().hasRewardedVideo(placement);
    }

    public static void showRewardedVideo(Activity activity, String placement) {
        AdQueue.getInstance().showAds(activity, placement);
    }
}
