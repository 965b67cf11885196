/*
 * Abstract interstitial ad unit that adds a listener and an availability check on top of AdUnit's
 * impression limits; subclasses supply the loading state and the show call.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;

import codec.StringDecoder;

public abstract class InterstitialAd2 extends AdUnit {

    private static String keyPrefix=StringDecoder.decode(new byte[]{},"");
    private InterstitialListener listener;

    @Override
    String getStorageKey(){
        // Forms the key that AdUnit's constructor reads and saveCounts writes, so totals are kept
        // per placement.
        return keyPrefix+placementId;
    }

    public InterstitialAd2(Context context, String placementId) {
        super(context, placementId);
        setAdType(StringDecoder.decode(new byte[]{},""));
    }

    public abstract void show(Activity activity, String placement);

    public InterstitialListener getListener() {
        return listener;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAvailable() {
        return isLoaded() && !isLimited();
    }

    public abstract boolean isLoaded();
}
