// Stand-in for Maticoo's InteractAd (the SDK is not served here): a load hands the listener its entrance, a solid
// teal placeholder View, and reports it shown (MaticooAds.failNextLoad makes the load fail). A tap on the entrance
// reports the click, then the full screen opened and closed (MaticooAds.failNextShow makes the opening fail).
// Answers come on the main looper.
package com.maticoo.sdk.ad.interact;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.maticoo.sdk.ad.utils.error.Error;
import com.maticoo.sdk.core.MaticooAds;

public class InteractAd {
    private final String placementId;
    private final View entrance;
    private InteractAdListener listener;

    public InteractAd(Context context, String placementId) {
        this.placementId = placementId;
        entrance = new View(context);
        entrance.setBackgroundColor(Color.rgb(0, 150, 136));
        entrance.setOnClickListener(v -> openFullScreen());
    }

    public void setAdListener(InteractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fail = MaticooAds.failNextLoad;
        MaticooAds.failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onInteractAdFailed(placementId, new Error(-1, "No ad for " + placementId));
                return;
            }
            listener.onInteractAdReady(placementId, entrance);
            listener.onInteractAdEntranceShowed(placementId);
        });
    }

    private void openFullScreen() {
        final boolean fail = MaticooAds.failNextShow;
        MaticooAds.failNextShow = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInteractAdEntranceClick(placementId);
            if (fail) {
                listener.onInteractAdFullScreenOpenFailed(placementId, new Error(-2, "Cannot open " + placementId));
                return;
            }
            listener.onInteractAdFullScreenOpened(placementId);
            listener.onInteractAdFullScreenClose(placementId);
        });
    }
}
