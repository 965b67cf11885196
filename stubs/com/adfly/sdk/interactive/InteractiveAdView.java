// Stand-in for AdFly's interactive ad view (the SDK is not served here): loadAd turns the view into a solid green
// placeholder and reports it loaded and seen (AdFlySdk.failNextLoad, or a load before the SDK is initialized, makes
// it fail); a tap on it reports a click. Answers come on the main looper.
package com.adfly.sdk.interactive;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdFlySdk;
import com.adfly.sdk.core.AdflyAd;

public class InteractiveAdView extends View implements AdflyAd {
    private final String unitId;
    private InteractiveAdListener listener;

    public InteractiveAdView(Context context, String unitId) {
        super(context);
        this.unitId = unitId;
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    public void setAdListener(InteractiveAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fail = AdFlySdk.failNextLoad || !AdFlySdk.isInitialized();
        AdFlySdk.failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onAdLoadFailure(this, new AdError(-1, "No ad for " + unitId));
                return;
            }
            setBackgroundColor(Color.rgb(76, 175, 80));
            setOnClickListener(v -> listener.onAdClicked(this));
            listener.onAdLoaded(this);
            listener.onAdImpression(this);
        });
    }
}
