/*
 * Receives the SDK's init result and records it on the AdManager it was built with, starting the
 * first ad loads only on success.
 */
package ads2;

import android.util.Log;

import codec.StringDecoder;
import com.dhcw.sdk.BDInitListener;

class SdkInitCallback implements BDInitListener {
   final AdManager adManager;

   SdkInitCallback(AdManager adManager) {
      this.adManager = adManager;
   }

   @Override
   public void onError(int code, String message) {
      Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
      // A failed init leaves the flag false, and no ad load is started from this path.
      this.adManager.initialized = false;
   }

   @Override
   public void onSuccess() {
      Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
      // The flag is set before the loads start, so that code reached from these load calls sees
      // the SDK as initialized.
      this.adManager.initialized = true;
      this.adManager.loadInteractionAd();
      this.adManager.loadRewardAd();
   }
}
