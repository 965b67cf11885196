/*
 * Mirrors reward-ad SDK events into AdManager's rewardShowing, rewardLoading and rewardReady
 * flags. Each event except onAdLoad and deep-link results is forwarded to AdManager.rewardListener
 * when it is set. The ad becomes ready on load and showing on show, and all three flags clear on
 * close, after which the next reward ad is loaded. Clicks, shows, closes and rewards are recorded
 * through logAd under rewardPosId.
 */
package ads2;

import android.util.Log;

import codec.StringDecoder;
import com.dhcw.sdk.BDAdvanceRewardListener;

class RewardAdCallback implements BDAdvanceRewardListener {
   final AdManager adManager;

   RewardAdCallback(AdManager adManager) {
      this.adManager = adManager;
   }

   @Override
   public void onAdClicked() {
      if (this.adManager.rewardListener != null) {
         this.adManager.rewardListener.onAdClicked();
      }

      this.adManager.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), this.adManager.rewardPosId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "", StringDecoder.decode(new byte[]{}, ""), this.adManager.rewardPosId);
   }

   @Override
   public void onAdClose() {
      // The flags are cleared before the listener's onAdClose runs, so code in that callback sees
      // the ad as neither showing, loading nor ready.
      this.adManager.rewardShowing = false;
      this.adManager.rewardLoading = false;
      this.adManager.rewardReady = false;
      if (this.adManager.rewardListener != null) {
         this.adManager.rewardListener.onAdClose();
      }

      // Preload the next reward ad once this one is closed.
      this.adManager.loadRewardAd();
      this.adManager.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), this.adManager.rewardPosId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "", StringDecoder.decode(new byte[]{}, ""), this.adManager.rewardPosId);
   }

   @Override
   public void onAdFailed(int code, String message) {
      // A failure leaves rewardShowing unchanged and, unlike the interaction callback, forwards
      // its code and message to the listener.
      this.adManager.rewardLoading = false;
      this.adManager.rewardReady = false;
      if (this.adManager.rewardListener != null) {
         this.adManager.rewardListener.onAdFailed(code, message);
      }

      Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + message);
   }

   @Override
   public void onAdLoad() {
      // Loading is not cleared here; rewardLoading keeps its value until a show, play completion,
      // failure or close.
      this.adManager.rewardReady = true;
   }

   @Override
   public void onAdShow() {
      Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
      this.adManager.rewardShowing = true;
      // Showing uses up the ready ad, so ready stays false until the next onAdLoad.
      this.adManager.rewardLoading = false;
      this.adManager.rewardReady = false;
      if (this.adManager.rewardListener != null) {
         this.adManager.rewardListener.onAdShow();
      }

      this.adManager.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), this.adManager.rewardPosId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "", StringDecoder.decode(new byte[]{}, ""), this.adManager.rewardPosId);
   }

   @Override
   public void onDeeplinkCallback(boolean success) {
   }

   @Override
   public void onPlayCompleted() {
      // Completion only clears loading and is not logged; the reward arrives separately through
      // onReward, which is logged.
      this.adManager.rewardLoading = false;
      if (this.adManager.rewardListener != null) {
         this.adManager.rewardListener.onPlayCompleted();
      }
   }

   @Override
   public void onReward() {
      if (this.adManager.rewardListener != null) {
         this.adManager.rewardListener.onReward();
      }

      this.adManager.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), this.adManager.rewardPosId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "", StringDecoder.decode(new byte[]{}, ""), this.adManager.rewardPosId);
   }
}
