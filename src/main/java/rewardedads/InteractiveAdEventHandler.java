/*
 * Routes callbacks from the Adfly interactive ad SDK to the RewardedAdManager that created this
 * handler, and the interactive flag fixed at construction picks the behavior. With interactive
 * false, closes, clicks and impressions are only recorded through owner.logAd with the ad's unit
 * id. With interactive true, clicks and impressions go to owner.interactiveListener, and
 * impressions and load failures go to owner.interactiveReporter along with the activity, placement
 * id and geometry stored here. Load and error callbacks are otherwise only logged.
 */
package rewardedads;

import android.app.Activity;
import android.util.Log;

import codec.StringDecoder;

import com.adfly.sdk.interactive.InteractiveAdListener;

class InteractiveAdEventHandler implements InteractiveAdListener {
    final RewardedAdManager owner;
    /**
     * Set once per handler, and each branching callback tests it, so one instance never mixes the
     * logging path with the listener and reporter path.
     */
    final boolean interactive;
    final Activity activity;
    final String placementId;
    /**
     * Placement geometry passed unchanged to interactiveReporter.showAd and read nowhere else.
     */
    final int width, height, left, top;

    InteractiveAdEventHandler(RewardedAdManager manager, boolean interactive,
                              Activity activity, String placementId,
                              int width, int height, int left, int top) {
        this.owner = manager; this.interactive = interactive; this.activity = activity;
        this.placementId = placementId; this.width = width; this.height = height;
        this.left = left; this.top = top;
    }

    @Override
    public void onAdLoaded(com.adfly.sdk.core.AdflyAd ad) {
        Log.v(RewardedAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onAdClosed(com.adfly.sdk.core.AdflyAd ad) {
        // In interactive mode a close does nothing, neither a log nor a listener call.
        if (!interactive) {
                owner.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad.getUnitId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), ad.getUnitId());
        }
    }

    @Override
    public void onAdClicked(com.adfly.sdk.core.AdflyAd ad) {
        if (!interactive) {
                owner.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad.getUnitId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), ad.getUnitId());
        } else {
            if (owner.interactiveListener != null) {
                owner.interactiveListener.onAdClicked();
            }
        }
    }

    @Override
    public void onAdImpression(com.adfly.sdk.core.AdflyAd ad) {
        if (!interactive) {
                owner.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad.getUnitId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), ad.getUnitId());
        } else {
            // The reporter and the listener are null-checked separately, so either can be present
            // without the other, and the reporter hears of the impression first.
            if (owner.interactiveReporter != null) {
                owner.interactiveReporter.showAd(activity, placementId, true, width, height, left, top);
            }
            if (owner.interactiveListener != null) {
                owner.interactiveListener.onAdShow();
            }
        }
    }

    @Override
    public void onAdLoadFailure(com.adfly.sdk.core.AdflyAd ad, com.adfly.sdk.core.AdError error) {
        Log.v(RewardedAdManager.TAG, StringDecoder.decode(new byte[]{}, "") + error.getErrorCode() + StringDecoder.decode(new byte[]{}, "") + error.getErrorMessage());
        // A failed load is reported as showAd with false, the counterpart of the true sent on
        // impression; non-interactive handlers only log it.
        if (interactive) {
            if (owner.interactiveReporter != null) {
                owner.interactiveReporter.showAd(activity, placementId, false, width, height, left, top);
            }
        }
    }

    @Override
    public void onError(com.adfly.sdk.core.AdflyAd ad, com.adfly.sdk.core.AdError error) {
        Log.v(RewardedAdManager.TAG, StringDecoder.decode(new byte[]{}, "") + error.getErrorCode() + StringDecoder.decode(new byte[]{}, "") + error.getErrorMessage());
    }
}
