/*
 * Routes float-icon ad events for one placement to AdManager. In click mode, show and click events
 * go to AdManager.callback, and show or failure results go to AdManager.listener.showAd. That call
 * carries the activity, placement and geometry captured at construction, with true on show and
 * false on failure. Outside click mode, close, click and show events are each recorded through
 * AdManager.logAd, keyed by the placement id held in PlacementFloatListener.
 */
package ads2;

import android.app.Activity;
import android.util.Log;

import codec.StringDecoder;

class FloatIconCallback extends PlacementFloatListener {
   final AdManager adManager;
   /**
    * Selects the event path: true forwards events to AdManager's callback and listener, false only
    * records them through logAd.
    */
   final boolean clickMode;
   final Activity activity;
   final String placement;
   /**
    * Width, height, left and top are passed unchanged to listener.showAd and are not read anywhere
    * else in this class.
    */
   final int width;
   final int height;
   final int left;
   final int top;

   FloatIconCallback(AdManager adManager, String placementId, boolean clickMode, Activity activity, String placement, int width, int height, int left, int top) {
      super(placementId);
      this.adManager = adManager;
      this.clickMode = clickMode;
      this.activity = activity;
      this.placement = placement;
      this.width = width;
      this.height = height;
      this.left = left;
      this.top = top;
   }

   @Override
   public void onActivityClosed() {
      // Only the logging path reacts to a close; in click mode a close does nothing.
      if (!this.clickMode) {
         this.adManager.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), this.getPlacementId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "", StringDecoder.decode(new byte[]{}, ""), this.getPlacementId());
      }

   }

   @Override
   public void onAdClicked() {
      if (this.clickMode) {
         if (this.adManager.callback != null) {
            this.adManager.callback.onAdClicked();
         }
      } else {
         this.adManager.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), this.getPlacementId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "", StringDecoder.decode(new byte[]{}, ""), this.getPlacementId());
      }

   }

   @Override
   public void onAdFailed(int code, String message) {
      Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + message);
      // In click mode a failure reaches the listener as showAd with false; outside click mode it
      // is only written to the log, and logAd is not called in either mode.
      if (this.clickMode && this.adManager.listener != null) {
         this.adManager.listener.showAd(this.activity, this.placement, false, this.width, this.height, this.left, this.top);
      }

   }

   @Override
   public void onAdShow() {
      Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
      // Click mode notifies the callback before the listener, and each is skipped when null.
      if (this.clickMode) {
         if (this.adManager.callback != null) {
            this.adManager.callback.onAdShow();
         }

         if (this.adManager.listener != null) {
            this.adManager.listener.showAd(this.activity, this.placement, true, this.width, this.height, this.left, this.top);
         }
      } else {
         this.adManager.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), this.getPlacementId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "", StringDecoder.decode(new byte[]{}, ""), this.getPlacementId());
      }

   }

   /**
    * Deep-link results are ignored.
    */
   @Override
   public void onDeeplinkCallback(boolean success) {
   }
}
