// Stand-in for Open Measurement's ad session (obfuscated a_2), repackaged for PubNative (the SDK is not served here):
// it holds its ad view weakly and is live while that view exists (f()); its state publisher keeps what it is told.
package com.iab.omid.library.pubnativenet.adsession;

import android.view.View;

import com.iab.omid.library.pubnativenet.publisher.AdSessionStatePublisher;

import java.lang.ref.WeakReference;

public class a_2 {
    private final WeakReference<View> adView;
    private final AdSessionStatePublisher publisher = new AdSessionStatePublisher();

    public a_2(View adView) {
        this.adView = new WeakReference<>(adView);
    }

    public AdSessionStatePublisher getAdSessionStatePublisher() {
        return publisher;
    }

    public boolean f() {
        return c() != null;
    }

    public View c() {
        return adView.get();
    }
}
