package ad.bridge;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.A_2;
import com.appsflyer.c_2;
import com.appsflyer.n_2;

import app.launcher.LauncherFacade;
import app.report.EventTracker;
import codec.StringDecoder;

import java.util.List;

public class AdManager implements AdListener {
    private static AdManager instance = new AdManager();
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    private final PendingState pending = new PendingState();
    private AdListener delegate = new LogAdListener();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return instance;
    }

    @Override
    public boolean onProductDetails(List<A_2> data) {
        if (!delegate.onProductDetails(data)) {
            pending.productDetails = data;
            return false;
        }
        pending.productDetails = null;
        return true;
    }

    @Override
    public boolean onOfferWallSuccess(String str) {
        if (!delegate.onOfferWallSuccess(str)) {
            pending.offerWallSuccess = str;
            return false;
        }
        pending.offerWallSuccess = null;
        return true;
    }

    @Override
    public boolean onConsentResult(String str) {
        if (!delegate.onConsentResult(str)) {
            pending.consentResult = str;
            return false;
        }
        pending.consentResult = null;
        return true;
    }

    @Override
    public boolean onOfferWallError(String placementId) {
        if (!delegate.onOfferWallError(placementId)) {
            pending.offerWallError = placementId;
            return false;
        }
        pending.offerWallError = null;
        return true;
    }

    @Override
    public void onReset() {
        delegate.onReset();
    }

    @Override
    public boolean onImpressionEvent(String message) {
        if (!delegate.onImpressionEvent(message)) {
            pending.impressionEvent = message;
            return false;
        }

        pending.impressionEvent = null;
        return true;
    }

    @Override
    public boolean onExcludedSkuList(List<n_2> data) {
        if (!delegate.onExcludedSkuList(data)) {
            pending.excludedSkuList = data;
            return false;
        }
        pending.excludedSkuList = null;
        return true;
    }

    @Override
    public boolean onIncludedSkuList(List<n_2> data) {
        if (!delegate.onIncludedSkuList(data)) {
            pending.includedSkuList = data;
            return false;
        }
        pending.includedSkuList = null;
        return true;
    }

    @Override
    public void onInterstitialAdShow(String placementId) {
        delegate.onInterstitialAdShow(placementId);
    }

    @Override
    public void onInterstitialAdClosed(String placementId) {
        delegate.onInterstitialAdClosed(placementId);
    }

    @Override
    public boolean onCheckL(String placementId) {
        if (!delegate.onCheckL(placementId)) {
            return false;
        }
        return true;
    }

    @Override
    public void onRewardedVideoAdShow(String placementId) {
        delegate.onRewardedVideoAdShow(placementId);
    }

    @Override
    public boolean onCheckQ(String placementId) {
        if (!delegate.onCheckQ(placementId)) {
            return false;
        }
        return true;
    }

    @Override
    public void onRewardedVideoAdClicked(String placementId) {
        delegate.onRewardedVideoAdClicked(placementId);
    }

    @Override
    public void onEventW(String campaignInfo) {
        delegate.onEventW(campaignInfo);
    }

    // Once the session is initialized, passes again every value the delegate did not accept earlier
    public void checkAndReplay() {
        if (!AdSessionManager.getInstance().initialized) {
            getInstance().onEventW(StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        LauncherFacade.getInstance().refreshState();
        getInstance().onReset();
        boolean isFeatureOn = LauncherFacade.getInstance().isFeatureOn();
        String actionName = StringDecoder.decode(new byte[]{}, "");
        String actionValue = isFeatureOn ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
        EventTracker.logEventTracked(actionName, actionValue, true);
        onFeatureEnabled(isFeatureOn);
        if (!TextUtils.isEmpty(LauncherFacade.getInstance().getChannel())) {
            onChannel(LauncherFacade.getInstance().getChannel());
        }
        if (pending.excludedSkuList != null) {
            onExcludedSkuList(pending.excludedSkuList);
        }
        if (pending.productDetails != null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            onProductDetails(pending.productDetails);
        }
        if (pending.includedSkuList != null) {
            onIncludedSkuList(pending.includedSkuList);
        }
        if (pending.availableOrders != null) {
            onAvailableOrders(pending.availableOrders);
        }
        if (pending.adStatus != null) {
            onAdStatus(pending.adStatus);
        }
        if (pending.impressionEvent != null) {
            onImpressionEvent(pending.impressionEvent);
        }
        if (pending.offerWallSuccess != null) {
            onOfferWallSuccess(pending.offerWallSuccess);
        }
        if (pending.offerWallError != null) {
            onOfferWallError(pending.offerWallError);
        }
        if (pending.iconAdEvent != null) {
            onIconAdEvent(pending.iconAdEvent);
        }
        if (pending.consentResult != null) {
            onConsentResult(pending.consentResult);
        }
    }

    @Override
    public boolean onCheckY(String placementId) {
        if (!delegate.onCheckY(placementId)) {
            return false;
        }

        return true;
    }

    @Override
    public void onRewardedVideoAdRewarded(String traceLog) {
        delegate.onRewardedVideoAdRewarded(traceLog);
    }

    public void setDelegate(AdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onBannerAdClicked(String placementId) {
        delegate.onBannerAdClicked(placementId);
    }

    @Override
    public boolean onChannel(String value) {
        pending.channel = value;
        return delegate.onChannel(value);
    }

    @Override
    public void onBannerAdShow(String value) {
        delegate.onBannerAdShow(value);
    }

    @Override
    public boolean onFeatureEnabled(boolean value) {
        pending.featureEnabled = value;
        return delegate.onFeatureEnabled(value);
    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
        delegate.onInterstitialAdClicked(placementId);
    }

    @Override
    public void onRewardedVideoAdClosed(String placementId) {
        delegate.onRewardedVideoAdClosed(placementId);
    }

    @Override
    public boolean onAdStatus(String str) {
        if (!delegate.onAdStatus(str)) {
            pending.adStatus = str;
            return false;
        }

        pending.adStatus = null;
        return true;
    }

    @Override
    public boolean onAvailableOrders(List<c_2> data) {
        if (!delegate.onAvailableOrders(data)) {
            pending.availableOrders = data;
            return false;
        }
        pending.availableOrders = null;
        return true;
    }

    @Override
    public boolean onCheckXa(String placementId) {
        if (!delegate.onCheckXa(placementId)) {
            return false;
        }

        return true;
    }

    @Override
    public boolean onIconAdEvent(String s) {
        if (!delegate.onIconAdEvent(s)) {
            pending.iconAdEvent = s;
            return false;
        }
        pending.iconAdEvent = null;
        return true;
    }

    @Override
    public void onBannerAdClosed(String tapName) {
        delegate.onBannerAdClosed(tapName);
    }

    @Override
    public boolean onCheckH(String placementId) {
        if (!delegate.onCheckH(placementId)) {
            return false;
        }

        return true;
    }

    // Values kept until the delegate accepts them
    public static class PendingState {
        boolean featureEnabled;
        String channel;
        List<n_2> excludedSkuList = null;
        List<A_2> productDetails = null;
        List<n_2> includedSkuList = null;
        List<c_2> availableOrders = null;
        String adStatus = null;
        String impressionEvent = null;
        String offerWallSuccess = null;
        String offerWallError = null;
        String iconAdEvent = null;
        String consentResult = null;
    }
}
