// Stand-in for the DHCW (BDAdvance) SDK's BDAdvanceFloatIconAd (the SDK is not served here): loadAd puts a solid
// orange placeholder View into the given container and reports it shown (BDManager.failNextLoad makes it fail);
// a tap on it reports a click. Answers come on the main looper.
package com.dhcw.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dhcw.sdk.manager.BDManager;

public class BDAdvanceFloatIconAd {
    private final Activity activity;
    private final ViewGroup container;
    private final String posId;
    private BDAdvanceFloatIconListener listener;

    public BDAdvanceFloatIconAd(Activity activity, ViewGroup container, String posId) {
        this.activity = activity;
        this.container = container;
        this.posId = posId;
    }

    public void setBdAdvanceFloatIconListener(BDAdvanceFloatIconListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fail = BDManager.failNextLoad;
        BDManager.failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onAdFailed(-1, "No icon for " + posId);
                return;
            }
            View icon = new View(activity);
            icon.setBackgroundColor(Color.rgb(255, 152, 0));
            icon.setOnClickListener(v -> listener.onAdClicked());
            container.removeAllViews();
            container.addView(icon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdShow();
        });
    }
}
