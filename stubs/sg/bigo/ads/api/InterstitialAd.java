// Stand-in for Bigo Ads' InterstitialAd (the SDK is not served here): a show reports, on the main looper, opened,
// impression, the reward (for a RewardAdInteractionListener), then closed; an ad shows once. A second show, or
// BigoAdSdk.failNextShow, reports an error instead.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

import sg.bigo.ads.BigoAdSdk;

public class InterstitialAd {
    private final String slotId;
    private AdInteractionListener listener;
    private boolean shown;

    InterstitialAd(String slotId) {
        this.slotId = slotId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void show() {
        final boolean fail = shown || BigoAdSdk.failNextShow;
        BigoAdSdk.failNextShow = false;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onAdError(new AdError(1002, "Ad cannot be shown: " + slotId));
                return;
            }
            listener.onAdOpened();
            listener.onAdImpression();
            if (listener instanceof RewardAdInteractionListener) {
                ((RewardAdInteractionListener) listener).onAdRewarded();
            }
            listener.onAdClosed();
        });
    }
}
