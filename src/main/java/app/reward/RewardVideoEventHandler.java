/*
 * Relays the RX SDK's show, show-failure, click, close and reward callbacks for a loaded reward
 * video to the RewardVideoManager reached through the load listener. Each callback logs through
 * the manager and updates the manager's showing and loading flags where the ad's state changes. It
 * then forwards the same call to the manager's outer listener if one is set. Closing the ad clears
 * both flags and calls loadAd, so a replacement ad starts loading once the shown one is gone.
 */
package app.reward;

import androidx.annotation.NonNull;

import com.rad.RXError;
import com.rad.out.RXAdInfo;
import com.rad.out.reward.RXRewardVideoEventListener;

import codec.StringDecoder;

class RewardVideoEventHandler implements RXRewardVideoEventListener {
    /**
     * Both this field and the listener's manager field are final, so the handler acts on the same
     * manager for its whole life.
     */
    final RewardVideoLoadListener loadListener;

    RewardVideoEventHandler(RewardVideoLoadListener adLoadListener) {
        this.loadListener = adLoadListener;
    }

    @Override
    public void onAdShow(@NonNull RXAdInfo adInfo) {
        loadListener.manager.logDebug(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        // An ad on screen is no longer loading; both flags change before the outer listener hears
        // of the show.
        loadListener.manager.showing = true;
        loadListener.manager.loading = false;
        loadListener.manager.logAd(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), adInfo.getUnitId(),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), 0, "", "",
                StringDecoder.decode(new byte[]{}, ""), adInfo.getUnitId());
        // The outer listener is optional; with none set, the event ends after logging and the flag
        // updates.
        if (loadListener.manager.listener != null) {
            loadListener.manager.listener.onAdShow(adInfo);
        }
    }

    @Override
    public void onAdShowFail(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
        loadListener.manager.logDebug(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") + error.getMsg());
        // A failed show ends loading through cancelLoading and clears showing; unlike close, it
        // does not request a new ad here.
        loadListener.manager.cancelLoading();
        loadListener.manager.showing = false;
        if (loadListener.manager.listener != null) {
            loadListener.manager.listener.onAdShowFail(adInfo, error);
        }
    }

    @Override
    public void onAdClick(@NonNull RXAdInfo adInfo) {
        loadListener.manager.logDebug(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        loadListener.manager.logAd(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), adInfo.getUnitId(),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), 0, "", "",
                StringDecoder.decode(new byte[]{}, ""), adInfo.getUnitId());
        if (loadListener.manager.listener != null) {
            loadListener.manager.listener.onAdClick(adInfo);
        }
    }

    @Override
    public void onAdClose(@NonNull RXAdInfo adInfo) {
        loadListener.manager.logDebug(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        loadListener.manager.showing = false;
        loadListener.manager.logAd(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), adInfo.getUnitId(),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), 0, "", "",
                StringDecoder.decode(new byte[]{}, ""), adInfo.getUnitId());
        if (loadListener.manager.listener != null) {
            loadListener.manager.listener.onAdClose(adInfo);
        }
        // Loading is cleared and loadAd called only after the outer listener has heard the close,
        // so the replacement load is the last step.
        loadListener.manager.loading = false;
        loadListener.manager.loadAd();
    }

    @Override
    public void onRewarded(@NonNull RXAdInfo adInfo) {
        loadListener.manager.logDebug(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        // A reward changes neither flag; the close callback is the one that resets them.
        loadListener.manager.logAd(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), adInfo.getUnitId(),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), 0, "", "",
                StringDecoder.decode(new byte[]{}, ""), adInfo.getUnitId());
        if (loadListener.manager.listener != null) {
            loadListener.manager.listener.onRewarded(adInfo);
        }
    }
}
