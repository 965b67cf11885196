/*
 * Retries sending the device uid to Tapjoy when it was not available at connect time, reposting
 * itself every 2 seconds until the uid appears or the retry limit is reached.
 */
package app.tapjoy;

import android.text.TextUtils;

import com.tapjoy.Tapjoy;

import app.report.DeviceIds;

class UserIdRetryTask implements Runnable {
    final TapjoyAdapter adapter;

    UserIdRetryTask( TapjoyAdapter tapjoyAdapter) {
        adapter = tapjoyAdapter;
    }

    @Override
    public void run() {
        // The count rises before the check, so runs with counts 1 to 7 do work and the eighth
        // returns. That allows at most 7 attempts, the last about 14 seconds after refreshContent
        // posted the first.
        TapjoyAdapter.retryCount = TapjoyAdapter.retryCount + 1;
        if (TapjoyAdapter.retryCount >= 8) {
            return;
        }
        String deviceId = DeviceIds.getUid();
        if(!TextUtils.isEmpty(deviceId)) {
            Tapjoy.setUserID(deviceId, new UserIdListener(this));
        }else {
            TapjoyAdapter.handler.postDelayed(adapter.retryTask, 2000L);
        }
    }
}
