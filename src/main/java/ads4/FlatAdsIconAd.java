/*
 * Adapts the ExpressInterstitialManager singleton to a frequency-capped icon unit that extends
 * FrequencyCap directly, not PlacementAd. Construction registers an ExpressAdListener and then
 * initializes the manager for the placement. Each show calls increment before asking the manager
 * to show. Hiding records a timestamp in the manager instead of removing a view.
 */
package ads4;

import ads.FrequencyCap;
import android.app.Activity;
import android.content.Context;
import express.ExpressInterstitialManager;

public class FlatAdsIconAd extends FrequencyCap {

	/**
	 * The placement is kept here because this class has no PlacementAd getter to hold it.
	 */
	String placementId;

	public FlatAdsIconAd(Context context, String adName, String placementId) {
		super(context, adName);
		this.placementId = placementId;
		// The listener is set before init is called with the placement, so it is already in place
		// when init runs.
		registerListener();
		ExpressInterstitialManager.getInstance().init(placementId);
	}

	private void registerListener() {
		ExpressInterstitialManager expressInterstitial = ExpressInterstitialManager.getInstance();
		expressInterstitial.setAdListener(new ExpressAdListener(this));
	}

	@Override
	// 是否已经显示广告
	public boolean isLoaded() {
		// Asks the manager without a placement, so the answer is manager-wide.
		return ExpressInterstitialManager.getInstance().isLoaded();
	}

	@Override
	public Activity getCurrentActivity() {
		return ExpressInterstitialManager.getInstance().getCurrentActivity();
	}

	@Override
	// 是否有广告能显示
	public boolean isAvailable() {
		return ExpressInterstitialManager.getInstance().isInitialized();
	}

	@Override
	// 隐藏广告
	public void hide() {
		super.hide();
		// Hiding saves a manager timestamp and does not ask the manager to remove anything.
		ExpressInterstitialManager.getInstance().saveTimestamp();
	}

	@Override
	// 本地统计加广告播放
	public void show(Activity activity, int width, int height, int left, int top) {
		super.show(activity, width, height, left, top);
		// Called on every show before the manager call, unlike the PlacementAd icon units, whose
		// show does not call increment.
		increment();
		ExpressInterstitialManager.getInstance().showAd(activity, placementId, width, height, left, top);
	}
}
