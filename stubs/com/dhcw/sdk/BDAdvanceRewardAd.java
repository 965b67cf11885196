// Stand-in for the DHCW (BDAdvance) SDK's BDAdvanceRewardAd (the SDK is not served here): loadAD makes the ad ready
// and reports it loaded; a show of a ready ad reports shown, play completed, the reward, then closed, and the ad is
// no longer ready. BDManager.failNextLoad makes the load fail; a show of an ad that is not ready fails. Answers come on the main looper.
package com.dhcw.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dhcw.sdk.manager.BDManager;

public class BDAdvanceRewardAd {
    private final String posId;
    private BDAdvanceRewardListener listener;
    private boolean ready;

    public BDAdvanceRewardAd(Activity activity, String posId) {
        this.posId = posId;
    }

    public void setBdAdvanceRewardListener(BDAdvanceRewardListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        final boolean fail = BDManager.failNextLoad;
        BDManager.failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = !fail;
            if (fail) {
                listener.onAdFailed(-1, "No ad for " + posId);
            } else {
                listener.onAdLoad();
            }
        });
    }

    public void showAd() {
        final boolean fail = !ready;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onAdFailed(-2, "Ad not ready: " + posId);
                return;
            }
            listener.onAdShow();
            listener.onPlayCompleted();
            listener.onReward();
            listener.onAdClose();
        });
    }
}
