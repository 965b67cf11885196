package rewardedads;

import android.app.Activity;
import android.util.Log;

import codec.StringDecoder;

import com.adfly.sdk.interactive.InteractiveAdListener;

class InteractiveAdEventHandler implements InteractiveAdListener {
    final RewardedAdManager owner;
    final boolean interactive;
    final Activity activity;
    final String placementId;
    final int width, height, left, top;

    InteractiveAdEventHandler(RewardedAdManager m, boolean i,
                              Activity a, String p,
                              int w, int h, int l, int tp) {
        this.owner = m; this.interactive = i; this.activity = a;
        this.placementId = p; this.width = w; this.height = h;
        this.left = l; this.top = tp;
    }

    @Override
    public void onAdLoaded(com.adfly.sdk.core.AdflyAd ad) {
        Log.v(RewardedAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onAdClosed(com.adfly.sdk.core.AdflyAd ad) {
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
