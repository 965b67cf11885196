// Stand-in for Bigo Ads' RewardAdInteractionListener (the SDK is not served here).
package sg.bigo.ads.api;

public interface RewardAdInteractionListener extends AdInteractionListener {
    void onAdRewarded();
}
