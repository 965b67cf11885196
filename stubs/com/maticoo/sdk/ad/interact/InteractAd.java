// Stand-in for Maticoo's InteractAd (the SDK is not served here): a load hands the listener its entrance, a solid
// teal placeholder View, and reports it shown. A tap on the entrance reports the click, then the full screen opened
// and closed. Answers come on the main looper.
package com.maticoo.sdk.ad.interact;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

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
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInteractAdReady(placementId, entrance);
            listener.onInteractAdEntranceShowed(placementId);
        });
    }

    private void openFullScreen() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInteractAdEntranceClick(placementId);
            listener.onInteractAdFullScreenOpened(placementId);
            listener.onInteractAdFullScreenClose(placementId);
        });
    }
}
