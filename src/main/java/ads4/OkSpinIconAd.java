/*
 * Adapts the SpinManager singleton to a frequency-capped icon unit that extends FrequencyCap
 * directly. Both readiness and visibility are asked per placement. Unlike the other icon units, it
 * exposes loadIcon, so content is fetched only when a caller such as IconAdManager's
 * mediationLoadIconAd asks for it. Each show calls increment before asking SpinManager for the
 * icon.
 */
package ads4;

import ads.FrequencyCap;
import android.app.Activity;
import android.content.Context;
import app.spin.SpinManager;

public class OkSpinIconAd extends FrequencyCap {

	/**
	 * Package-private so that OkSpinIconAdListener can read it directly.
	 */
	String placementId;

	public OkSpinIconAd(Context context, String adName, String placementId) {
		super(context, adName);
		this.placementId = placementId;
		registerListener();
	}

	private void registerListener() {
		SpinManager spinManager = SpinManager.getInstance();
		spinManager.setAdListener(new OkSpinIconAdListener(this));
	}

	@Override
	// 是否已经显示广告
	public boolean isLoaded() {
		// Returns whether the icon for this placement is visible on screen.
		return SpinManager.getInstance().isIconVisible(placementId);
	}

	@Override
	public Activity getCurrentActivity() {
		return SpinManager.getInstance().getCurrentActivity();
	}

	@Override
	// 是否有广告能显示
	public boolean isAvailable() {
		// Returns whether SpinManager has an icon ready for this placement, which normally
		// requires an earlier loadIcon.
		return SpinManager.getInstance().isIconReady(placementId);
	}

	@Override
	// 隐藏广告
	public void hide() {
		super.hide();
		// The base hide runs first, then the icon is removed for this placement.
		SpinManager.getInstance().removeIcon(placementId);
	}

	// 加载广告
	public void loadIcon() {
		SpinManager.getInstance().loadIcon(placementId);
	}

	@Override
	// 本地统计加广告播放
	public void show(Activity activity, int width, int height, int left, int top) {
		super.show(activity, width, height, left, top);
		// Called on every show before SpinManager is asked, while the trailing argument to
		// showIcon is fixed at true.
		increment();
		SpinManager.getInstance().showIcon(activity, placementId, width, height, left, top, true);
	}
}
