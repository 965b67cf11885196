/*
 * Receives the RX SDK's load result for a reward video and reports it to RewardVideoManager. Both
 * outcomes end the manager's loading through cancelLoading. On success, the loaded ad is stored on
 * the manager and given a RewardVideoEventHandler before the outer listener, if any, is told.
 */
package app.reward;

import android.util.Log;

import androidx.annotation.NonNull;

import com.rad.RXError;
import com.rad.out.RXAdInfo;
import com.rad.out.RXSdkAd;
import com.rad.out.reward.RXRewardVideoAd;

import codec.StringDecoder;

class RewardVideoLoadListener implements RXSdkAd.RXRewardVideoAdListener {
    final RewardVideoManager manager;

    RewardVideoLoadListener(RewardVideoManager rewardVideoManager) {
        this.manager = rewardVideoManager;
    }

    @Override
    public void failure(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
        Log.v(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") + error.getMsg());
        manager.cancelLoading();
        if (manager.listener != null) {
            manager.listener.failure(adInfo, error);
        }
    }

    @Override
    public void success(@NonNull RXAdInfo adInfo, @NonNull RXRewardVideoAd rewardAd) {
        Log.v(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        manager.cancelLoading();
        manager.rewardAd = rewardAd;
        // The event handler is attached before the outer listener hears of success, so show
        // callbacks are already wired when the caller gets the ad.
        manager.rewardAd.setRewardVideoEventListener(new RewardVideoEventHandler(this));
        if (manager.listener != null) {
            manager.listener.success(adInfo, rewardAd);
        }
    }
}
