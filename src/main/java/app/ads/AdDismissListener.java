/*
 * Callback for an ad display that records whether the ad was shown on that ad's load state. If the
 * ad was not shown, it hands the ad's id and the same size and position back to
 * IconAdManager.showAdInternal.
 */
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
    public void showAd(Activity activity, String placement, boolean shown, int width, int height, int left, int top) {
        // The first argument to updateLoadState is the display result; the second is always true
        // here.
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + ad.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, "") + shown);
        ((PlacementAd) ad).updateLoadState(shown, true);

        // Only a failed display falls back to the manager; a shown ad needs nothing more here.
        if (!shown) {
            iconAdManager.showAdInternal(activity, ad.getId(), width, height, left, top, false);
        }
    }
}
