/*
 * Receives the Maticoo interact ad's callbacks for one request made by InteractAdManager, and
 * carries the container, activity, placement and position it needs to act on them. Readiness
 * places the ad view in the container, and both readiness and failure clear the manager's loading
 * flag. Entrance show and click are passed to the manager's listeners, while entrance show failure
 * and the full-screen callbacks are only logged. The width, height, left and top reach the
 * position listener's showAd unchanged, with true when the entrance shows and false when the ad
 * fails.
 */
package app.interact;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.maticoo.sdk.ad.interact.InteractAdListener;
import com.maticoo.sdk.ad.utils.error.Error;

import codec.StringDecoder;

class InteractAdCallback implements InteractAdListener {
    final InteractAdManager manager;
    final FrameLayout adContainer;
    final Activity activity;
    final String placementId;
    /**
     * The size and offset given at construction; this class never changes them and only passes
     * them on.
     */
    final int width;
    final int height;
    final int left;
    final int top;

    InteractAdCallback(InteractAdManager manager, FrameLayout adContainer, Activity activity, String placementId, int width, int height, int left, int top) {
        this.manager = manager;
        this.adContainer = adContainer;
        this.activity = activity;
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }

    @Override
    public void onInteractAdEntranceClick(String adPlacementId) {
        Log.d(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        // A null event listener means the click is only logged.
        if (this.manager.adEventListener != null) {
            this.manager.adEventListener.onAdClicked();
        }

    }

    @Override
    public void onInteractAdEntranceShowFailed(String adPlacementId, Error error) {
        Log.d(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], "") + error.getCode() + StringDecoder.decode(new byte[0], "") + error.getMessage());
    }

    @Override
    public void onInteractAdEntranceShowed(String adPlacementId) {
        Log.d(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        if (this.manager.positionListener != null) {
            // This passes the placement id from the callback, while the failure path passes the
            // one given at construction.
            this.manager.positionListener.showAd(this.activity, adPlacementId, true, this.width, this.height, this.left, this.top);
        }

        // The position listener hears of the show before the event listener does.
        if (this.manager.adEventListener != null) {
            this.manager.adEventListener.onAdShow();
        }

    }

    @Override
    public void onInteractAdFailed(String adPlacementId, Error error) {
        // The loading flag is cleared first, before the logging and listener calls below.
        this.manager.adLoading = false;
        Log.d(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], "") + error.getCode() + StringDecoder.decode(new byte[0], "") + error.getMessage());
        if (this.manager.positionListener != null) {
            // false tells the position listener that this placement has nothing to show.
            this.manager.positionListener.showAd(this.activity, this.placementId, false, this.width, this.height, this.left, this.top);
        }

    }

    @Override
    public void onInteractAdFullScreenClose(String adPlacementId) {
        Log.d(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
    }

    @Override
    public void onInteractAdFullScreenOpenFailed(String adPlacementId, Error error) {
        Log.d(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
    }

    @Override
    public void onInteractAdFullScreenOpened(String adPlacementId) {
        Log.d(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
    }

    @Override
    public void onInteractAdReady(String adPlacementId, View adView) {
        // Cleared first here as well, before the view is placed.
        this.manager.adLoading = false;
        Log.d(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));

        // Any exception while moving the view is logged and swallowed, so this callback does not
        // throw back into the SDK.
        try {
            // Detach the ad view from any previous parent before placing it in the container
            if (adView.getParent() != null) {
                ((ViewGroup)adView.getParent()).removeView(adView);
            }

            // The container is emptied so that only this ad view is in it, and the view fills it
            // in both dimensions.
            this.adContainer.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.adContainer.addView(adView, params);
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[0], ""), e.getLocalizedMessage());
        }

    }
}
