/*
 * Adapts the InteractAdManager singleton to the PlacementAd contract for an interactive icon. The
 * constructor registers an InteractIconAdListener with the manager. Visibility is asked per
 * placement, while availability comes from the manager's initialized state.
 */
package ads4;

import ads.AdDisplay;
import android.app.Activity;
import android.content.Context;
import app.interact.InteractAdManager;

public class InteractIconAd extends PlacementAd {

	public InteractIconAd(Context context, String adName, String placementId) {
		super(context, adName, placementId);
		registerListener();
	}

	/**
	 * Runs from the constructor, so each instance registers its listener with the shared manager
	 * as it is created.
	 */
	private void registerListener() {
		InteractAdManager.getInstance().setAdEventListener(new InteractIconAdListener(this));
	}

	@Override
	// 是否已经显示广告
	public boolean isLoaded() {
		// Returns whether this placement's ad is showing, not whether content has been fetched.
		return InteractAdManager.getInstance().isAdShowing(getPlacementId());
	}

	@Override
	public Activity getCurrentActivity() {
		return InteractAdManager.getInstance().getCurrentActivity();
	}

	@Override
	// 是否有广告能显示
	public boolean isAvailable() {
		// Availability depends only on whether the manager is initialized, not on this placement.
		return InteractAdManager.getInstance().isInitialized();
	}

	@Override
	// 隐藏广告
	public void hide() {
		super.hide();
		// The base hide runs first, then the manager hides this placement's ad.
		InteractAdManager.getInstance().hideAd(getPlacementId());
	}

	@Override
	// 加载广告
	public void setDisplayListener(AdDisplay adCallback) {
		InteractAdManager.getInstance().setPositionListener(adCallback);
	}

	@Override
	// 本地统计加广告播放
	public void show(Activity activity, int width, int height, int left, int top) {
		// The base show runs before showInteractAd receives the same rectangle.
		super.show(activity, width, height, left, top);
		InteractAdManager.getInstance().showInteractAd(activity, getPlacementId(),
				width, height, left, top);
	}
}
