/*
 * Handles the result of one rewarded-video load request, and both outcomes cancel the 8-second
 * reset. On success it stores the ad, attaches a RewardInteractionListener and passes the ad to
 * listener.onAdLoaded. On failure it clears the held ad and reports through listener.onError,
 * which differs from the display-time onAdError. There is no retry here; the next isRewardReady
 * call starts one.
 */
package app.ads2;

import android.util.Log;

import codec.StringDecoder;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardVideoAd;

class RewardLoadCallback implements AdLoadListener<RewardVideoAd> {
    final AdManager manager;

    RewardLoadCallback(AdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public void onError(AdError adError) {
        Log.v(AdManager.TAG, StringDecoder.decode(new byte[0], "") + adError.getCode()
                + StringDecoder.decode(new byte[0], "") + adError.getMessage());
        this.manager.rewardAd = null;
        this.manager.cancelRewardTimeout();
        if (this.manager.listener != null) {
            this.manager.listener.onError(adError);
        }
    }

    @Override
    public void onAdLoaded(RewardVideoAd rewardVideoAd) {
        Log.v(AdManager.TAG, StringDecoder.decode(new byte[0], ""));
        // The reset is cancelled before the ad is stored, so rewardLoading is false by the time
        // the listener hears of the ad.
        this.manager.cancelRewardTimeout();
        this.manager.rewardAd = rewardVideoAd;
        this.manager.rewardAd.setAdInteractionListener(new RewardInteractionListener(this));
        if (this.manager.listener != null) {
            this.manager.listener.onAdLoaded(rewardVideoAd);
        }
    }
}
