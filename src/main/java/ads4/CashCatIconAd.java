/*
 * Adapts the ads2 AdManager singleton to the PlacementAd contract for a floating icon. The
 * constructor registers a CashCatIconAdListener as the manager's callback. Visibility is asked per
 * placement, while availability comes from the manager's initialized state.
 */
package ads4;

import ads.AdDisplay;
import android.app.Activity;
import android.content.Context;
import ads2.AdManager;

public class CashCatIconAd extends PlacementAd {

	public CashCatIconAd(Context context, String adName, String placementId) {
		super(context, adName, placementId);
		registerListener();
	}

	/**
	 * Runs from the constructor, so each instance sets the manager's callback when it is created.
	 */
	private void registerListener() {
		AdManager.getInstance().setCallback(new CashCatIconAdListener(this));
	}

	@Override
	// 是否已经显示广告
	public boolean isLoaded() {
		// Returns whether the float icon for this placement is on screen.
		return AdManager.getInstance().isFloatIconShowing(getPlacementId());
	}

	@Override
	public Activity getCurrentActivity() {
		return AdManager.getInstance().getCurrentActivity();
	}

	@Override
	// 是否有广告能显示
	public boolean isAvailable() {
		// Availability depends only on whether the manager reports itself initialized, not on this
		// placement.
		return AdManager.getInstance().isInitialized();
	}

	@Override
	// 隐藏广告
	public void hide() {
		// The base hide runs first, then the manager's float icon for this placement is hidden.
		super.hide();
		AdManager.getInstance().hideFloatIcon(getPlacementId());
	}

	@Override
	// 加载广告
	public void setDisplayListener(AdDisplay adCallback) {
		AdManager.getInstance().setListener(adCallback);
	}

	@Override
	// 本地统计加广告播放
	public void show(Activity activity, int width, int height, int left, int top) {
		// The base show runs before the manager call, and the trailing argument is fixed at true.
		super.show(activity, width, height, left, top);
		AdManager.getInstance().showFloatIcon(activity, getPlacementId(),
				width, height, left, top, true);
	}
}
