/*
 * Abstract rewarded ad unit that mirrors the interstitial one: it keeps a listener, derives its
 * storage key from a prefix plus placementId, and is available only when loaded and under both
 * limits.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;

import codec.StringDecoder;

public abstract class RewardedAd extends AdUnit {

    private static String keyPrefix=StringDecoder.decode(new byte[]{},"");

    private RewardedListener listener;


    public RewardedAd(Context context, String placementId) {
        super(context, placementId);
        setAdType(StringDecoder.decode(new byte[]{},""));
    }

    @Override
    String getStorageKey(){
        return keyPrefix+placementId;
    }

    public RewardedListener getListener() {
        return listener;
    }

    public void setListener(RewardedListener listener) {
        this.listener = listener;
    }

    public abstract void show(Activity activity,String placement);

    /**
     * Returns the same listener field as getListener.
     */
    public RewardedListener getActiveListener(){
        return this.listener;
    }

    public boolean isAvailable() {
        return isLoaded() && !isLimited();
    }

    public abstract boolean isLoaded();
}
