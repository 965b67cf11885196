/*
 * Retries binding the device uid to the SDK's user data. The task re-posts itself through
 * AdManager.handler until a uid appears or the shared attempt counter reaches its limit.
 */
package ads2;

import android.text.TextUtils;
import android.util.Log;

import app.report.DeviceIds;
import codec.StringDecoder;
import com.dhcw.sdk.manager.BDManager;

class UserBindTask implements Runnable {
   final AdManager adManager;

   UserBindTask(AdManager adManager) {
      this.adManager = adManager;
   }

   @Override
   public void run() {
      // The counter is static and is incremented before the check, so runs 1 to 7 try the bind and
      // the eighth run returns without doing anything; nothing here resets it.
      AdManager.bindAttempts++;
      // Gives up after 8 attempts; otherwise retries every 2 seconds until a uid is available.
      if (AdManager.bindAttempts < 8) {
         String uid = DeviceIds.getUid();
         if (!TextUtils.isEmpty(uid)) {
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // After a bind call the task is not re-posted, which ends the retry chain.
            BDManager.getStance().bindUserData(this.adManager.context, this.adManager.appId, StringDecoder.decode(new byte[]{}, "") + uid);
         } else {
            AdManager.handler.postDelayed(this.adManager.userBindTask, 2000L);
         }
      }
   }
}
