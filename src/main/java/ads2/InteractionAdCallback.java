/*
 * Keeps AdManager's interaction-ad flags in step with SDK events and passes each event to
 * AdManager.interactionListener when one is set. Load success and failure move the loading and
 * ready flags. A show sets showing, and a close clears showing, loading and ready before starting
 * the next load. Click, show and close are recorded with logAd under interactionPosId; load
 * success and failure are not.
 */
package ads2;

import android.util.Log;

import codec.StringDecoder;
import com.dhcw.sdk.BDAdvanceInteractionListener;

class InteractionAdCallback implements BDAdvanceInteractionListener {
   final AdManager adManager;

   InteractionAdCallback(AdManager adManager) {
      this.adManager = adManager;
   }

   @Override
   public void onAdClicked() {
      if (this.adManager.interactionListener != null) {
         this.adManager.interactionListener.onAdClicked();
      }

      this.adManager.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), this.adManager.interactionPosId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "", StringDecoder.decode(new byte[]{}, ""), this.adManager.interactionPosId);
   }

   @Override
   public void onAdClose() {
      if (this.adManager.interactionListener != null) {
         this.adManager.interactionListener.onAdClose();
      }

      // The flags are reset before loadInteractionAd is called, so the reload starts with none of
      // the closed ad's state.
      this.adManager.interactionLoading = false;
      this.adManager.interactionShowing = false;
      this.adManager.interactionReady = false;
      // Preload the next interaction ad once this one is closed.
      this.adManager.loadInteractionAd();
      this.adManager.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), this.adManager.interactionPosId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "", StringDecoder.decode(new byte[]{}, ""), this.adManager.interactionPosId);
   }

   @Override
   public void onAdFailed(int code, String message) {
      // A failure clears loading and ready but leaves interactionShowing as it was, and the
      // listener is not told.
      this.adManager.interactionLoading = false;
      this.adManager.interactionReady = false;
      Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + message);
   }

   @Override
   public void onAdShow() {
      // An ad that is showing no longer counts as ready; ready returns to true only after a later
      // onAdSuccess.
      this.adManager.interactionShowing = true;
      this.adManager.interactionReady = false;
      if (this.adManager.interactionListener != null) {
         this.adManager.interactionListener.onAdShow();
      }

      this.adManager.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), this.adManager.interactionPosId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "", StringDecoder.decode(new byte[]{}, ""), this.adManager.interactionPosId);
   }

   @Override
   public void onAdSuccess() {
      // onAdSuccess is the only event here that sets interactionReady to true.
      this.adManager.interactionLoading = false;
      this.adManager.interactionReady = true;
      if (this.adManager.interactionListener != null) {
         this.adManager.interactionListener.onAdSuccess();
      }
   }

   @Override
   public void onDeeplinkCallback(boolean success) {
   }
}
