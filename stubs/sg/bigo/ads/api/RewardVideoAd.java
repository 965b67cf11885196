// Stand-in for Bigo Ads' RewardVideoAd (the SDK is not served here): an InterstitialAd that rewards its
// RewardAdInteractionListener.
package sg.bigo.ads.api;

public class RewardVideoAd extends InterstitialAd {
    RewardVideoAd(String slotId) {
        super(slotId);
    }
}
