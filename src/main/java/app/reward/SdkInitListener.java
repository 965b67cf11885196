/*
 * Receives RXSDK initialization results and records them in the manager's sdkReady flag, which
 * loadAd checks first.
 */
package app.reward;

import android.util.Log;

import androidx.annotation.NonNull;

import com.rad.RXError;
import com.rad.RXSDK;

import codec.StringDecoder;

class SdkInitListener implements RXSDK.RXSDKInitListener {
    final RewardVideoManager manager;

    SdkInitListener(RewardVideoManager rewardVideoManager) {
        this.manager = rewardVideoManager;
    }

    @Override
    public void onSDKInitFailure(@NonNull RXError error) {
        Log.v(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") + error.getMsg());
        manager.sdkReady = false;
    }

    @Override
    public void onSDKInitSuccess() {
        Log.v(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        // Posting LoadAdTask to the main-looper handler runs the first load on the main thread,
        // after readiness has been set.
        manager.sdkReady = true;
        manager.mHandler.post(new LoadAdTask(this));
    }
}
