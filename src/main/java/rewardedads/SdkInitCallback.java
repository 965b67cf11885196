/*
 * On SDK initialization, marks the manager as initialized and posts a LoadAfterInitTask to its
 * handler, so the first ad load runs outside this callback.
 */
package rewardedads;

import android.util.Log;

import codec.StringDecoder;

import com.adfly.sdk.core.SdkInitializationListener;

class SdkInitCallback implements SdkInitializationListener {
    final RewardedAdManager owner;

    SdkInitCallback(RewardedAdManager manager) {
        this.owner = manager;
    }

    @Override
    public void onInitializationFinished() {
        Log.v(RewardedAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));
        // Set before the post, so the queued load already sees it.
        owner.sdkInitialized = true;
        owner.mHandler.post(new LoadAfterInitTask(this));
    }
}
