// Stand-in for Bigo Ads' RewardVideoAdLoader (the SDK is not served here): a load answers, on the main looper, with
// a ready ad for the requested slot, or an error when BigoAdSdk.failNextLoad is set.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

import sg.bigo.ads.BigoAdSdk;

public class RewardVideoAdLoader {
    private final AdLoadListener<RewardVideoAd> listener;

    private RewardVideoAdLoader(AdLoadListener<RewardVideoAd> listener) {
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdRequest request) {
        final boolean fail = BigoAdSdk.failNextLoad;
        BigoAdSdk.failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onError(new AdError(1001, "No fill for " + request.slotId));
            } else {
                listener.onAdLoaded(new RewardVideoAd(request.slotId));
            }
        });
    }

    public static class Builder {
        private AdLoadListener<RewardVideoAd> listener;

        public Builder withAdLoadListener(AdLoadListener<RewardVideoAd> listener) {
            this.listener = listener;
            return this;
        }

        public RewardVideoAdLoader build() {
            return new RewardVideoAdLoader(listener);
        }
    }
}
