// Stand-in for Bigo Ads' InterstitialAdLoader (the SDK is not served here): a load answers, on the main looper, with
// a ready ad for the requested slot, or an error when BigoAdSdk.failNextLoad is set.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

import sg.bigo.ads.BigoAdSdk;

public class InterstitialAdLoader {
    private final AdLoadListener<InterstitialAd> listener;

    private InterstitialAdLoader(AdLoadListener<InterstitialAd> listener) {
        this.listener = listener;
    }

    public void loadAd(InterstitialAdRequest request) {
        final boolean fail = BigoAdSdk.failNextLoad;
        BigoAdSdk.failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onError(new AdError(1001, "No fill for " + request.slotId));
            } else {
                listener.onAdLoaded(new InterstitialAd(request.slotId));
            }
        });
    }

    public static class Builder {
        private AdLoadListener<InterstitialAd> listener;

        public Builder withAdLoadListener(AdLoadListener<InterstitialAd> listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoader build() {
            return new InterstitialAdLoader(listener);
        }
    }
}
