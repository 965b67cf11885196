package rewardedads;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdflyAd;

/**
 * Listener interface for rewarded ad events.
 * Implement this interface to receive callbacks for ad loading, showing, and user interaction.
 */
public interface RewardedAdListener {
    /** Called when user clicks on the ad */
    void onRewardedAdClick(AdflyAd ad);
    
    /** Called when ad is closed and dismissed */
    void onRewardedAdClosed(AdflyAd ad);
    
    /** Called when user completes watching the ad (receives reward) */
    void onRewardedAdCompleted(AdflyAd ad);
    
    /** Called when ad fails to load */
    void onRewardedAdLoadFailure(AdflyAd ad, AdError error);
    
    /** Called when ad loads successfully */
    void onRewardedAdLoadSuccess(AdflyAd ad);
    
    /** Called when ad fails to show */
    void onRewardedAdShowError(AdflyAd ad, AdError error);
    
    /** Called when ad begins showing */
    void onRewardedAdShowed(AdflyAd ad);
}
