// Stand-in for Tapjoy's TJPlacement (the SDK is not served here): a request reports, on the main looper, success,
// then the content ready (a failure when not connected or Tapjoy.failNextLoad is set); a show of ready content
// reports shown, then dismissed, and the content is no longer ready.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void requestContent() {
        final boolean fail = !Tapjoy.isConnected() || Tapjoy.failNextLoad;
        Tapjoy.failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onRequestFailure(this, new TJError(-1, "No content for " + name));
                return;
            }
            listener.onRequestSuccess(this);
            contentReady = true;
            listener.onContentReady(this);
        });
    }

    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onContentShow(this);
            listener.onContentDismiss(this);
        });
    }
}
