/*
 * Forwards each rewarded-ad callback from the SDK to the owning holder's current listener when one
 * is set. Four callbacks (displayed, clicked, hidden and user rewarded) also record a tracking
 * event through AdRevenueTracker.logAdRevenue after forwarding. The five load, failure and video
 * start or complete callbacks are only forwarded.
 */
package ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import codec.StringDecoder;

class RewardedAdListenerAdapter implements MaxRewardedAdListener {
  /**
   * Owner fields are read on every callback rather than copied, so a listener change on the holder
   * applies from the next event on.
   */
  final RewardedAdHolder owner;

  RewardedAdListenerAdapter(RewardedAdHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onAdLoaded(MaxAd ad) {
    if (owner.rewardedListener != null) {
      owner.rewardedListener.onAdLoaded(ad);
    }
  }

  /**
   * Load failures carry no MaxAd, so nothing is tracked here.
   */
  @Override
  public void onAdLoadFailed(String adUnitId, MaxError error) {
    if (owner.rewardedListener != null) {
      owner.rewardedListener.onAdLoadFailed(adUnitId, error);
    }
  }

  @Override
  public void onAdDisplayed(MaxAd ad) {
    if (owner.rewardedListener != null) {
      owner.rewardedListener.onAdDisplayed(ad);
    }
    // The caller's listener runs first; if it throws, tracking for this event is skipped.
    AdRevenueTracker.logAdRevenue(StringDecoder.decode(new byte[]{
            
    }, ""), StringDecoder.decode(new byte[]{
            
    }, ""), ad);
  }

  @Override
  public void onAdClicked(MaxAd ad) {
    if (owner.rewardedListener != null) {
      owner.rewardedListener.onAdClicked(ad);
    }
    AdRevenueTracker.logAdRevenue(StringDecoder.decode(new byte[]{
            
    }, ""), StringDecoder.decode(new byte[]{
            
    }, ""), ad);
  }

  @Override
  public void onAdHidden(MaxAd ad) {
    if (owner.rewardedListener != null) {
      owner.rewardedListener.onAdHidden(ad);
    }
    AdRevenueTracker.logAdRevenue(StringDecoder.decode(new byte[]{
            
    }, ""), StringDecoder.decode(new byte[]{
            
    }, ""), ad);
  }

  /**
   * Display failures are forwarded only, so a failed show records no tracking event.
   */
  @Override
  public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    if (owner.rewardedListener != null) {
      owner.rewardedListener.onAdDisplayFailed(ad, error);
    }
  }

  @Override
  public void onRewardedVideoStarted(MaxAd ad) {
    if (owner.rewardedListener != null) {
      owner.rewardedListener.onRewardedVideoStarted(ad);
    }
  }

  @Override
  public void onRewardedVideoCompleted(MaxAd ad) {
    if (owner.rewardedListener != null) {
      owner.rewardedListener.onRewardedVideoCompleted(ad);
    }
  }

  @Override
  public void onUserRewarded(MaxAd ad, MaxReward reward) {
    if (owner.rewardedListener != null) {
      owner.rewardedListener.onUserRewarded(ad, reward);
    }
    // Each tracked callback passes its own fixed pair of event type and flow id, which
    // AdRevenueTracker joins into the event name.
    AdRevenueTracker.logAdRevenue(StringDecoder.decode(new byte[]{
            
    }, ""), StringDecoder.decode(new byte[]{
            
    }, ""), ad);
  }
}
