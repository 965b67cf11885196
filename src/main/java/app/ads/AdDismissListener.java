package app.ads;

import android.app.Activity;
import android.util.Log;

import ads.AdDisplay;
import ads.FrequencyCap;
import ads4.PlacementAd;
import codec.StringDecoder;

class AdDismissListener implements AdDisplay {
    final IconAdManager iconAdManager;
    final FrequencyCap ad;

    AdDismissListener(IconAdManager adManager, FrequencyCap ad) {
        this.iconAdManager = adManager;
        this.ad = ad;
    }

    @Override
    public void showAd(Activity activity, String placement, boolean hasConfig, int autoCloseMs, int fontSize, int padding, int margin) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + ad.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, "") + hasConfig);
        ((PlacementAd) ad).updateLoadState(hasConfig, true);

        if (!hasConfig) {
            iconAdManager.showAdInternal(activity, ad.getId(), autoCloseMs, fontSize, padding, margin, false);
        }
    }
}
