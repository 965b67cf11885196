/*
 * Adapts the RewardedAdManager singleton to the PlacementAd contract for one icon placement.
 * Construction registers an AdFlyIconAdListener that reports shows and clicks back through this
 * object. Visibility is asked per placement, but readiness is asked of the manager as a whole.
 */
package ads4;

import ads.AdDisplay;
import android.app.Activity;
import android.content.Context;
import rewardedads.RewardedAdManager;

public class AdFlyIconAd extends PlacementAd {

	public AdFlyIconAd(Context context, String adName, String placementId) {
		super(context, adName, placementId);
		registerListener();
	}

	/**
	 * Runs from the constructor, so every instance registers its listener with the shared manager
	 * as it is created.
	 */
	private void registerListener() {
		RewardedAdManager.getInstance().setAdListener(new AdFlyIconAdListener(this));
	}

	@Override
	// 是否已经显示广告
	public boolean isLoaded() {
        // Returns whether the icon for this placement is showing, not whether any content has been
        // fetched.
        return RewardedAdManager.getInstance().isAdShowing(getPlacementId());
	}

	@Override
	public Activity getCurrentActivity() {
		return RewardedAdManager.getInstance().getCurrentActivity();
	}

	@Override
	// 是否有广告能显示
	public boolean isAvailable() {
		// The placement is not passed, so readiness is a manager-wide answer.
		return RewardedAdManager.getInstance().isReady();
	}

	@Override
	// 隐藏广告
	public void hide() {
		// The base hide runs first, then the manager removes this placement's icon.
		super.hide();
		RewardedAdManager.getInstance().hideAd(getPlacementId());
	}

	@Override
	// 加载广告
	public void setDisplayListener(AdDisplay adCallback) {
		RewardedAdManager.getInstance().setPositionListener(adCallback);
	}

	@Override
	// 本地统计加广告播放
	public void show(Activity activity, int width, int height, int left, int top) {
		// The base show runs before the manager call, and the two fixed booleans are false and
		// then true.
		super.show(activity, width, height, left, top);
		RewardedAdManager.getInstance().showAd(activity, getPlacementId(),
				width, height, left, top, false, true);
	}
}
