/*
 * Acts as a single forwarding point between callers and one replaceable AdListener delegate,
 * starting with a logging listener. Boolean data callbacks that the delegate rejects are kept in a
 * PendingState, and acceptance clears them. checkAndReplay reads that state only after
 * AdSessionManager reports initialization, and resends each kept value through the same method. A
 * value therefore stays stored until some delegate returns true for it. The check and notice
 * callbacks are forwarded without storing anything.
 */
package ad.bridge;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.PendingOrder;
import com.appsflyer.ActiveOrder;
import com.appsflyer.SkuItem;

import app.launcher.LauncherFacade;
import app.report.EventTracker;
import codec.StringDecoder;

import java.util.List;

public class AdManager implements AdListener {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and the instance is
     * shared by every caller, including checkAndReplay's getInstance calls.
     */
    private static AdManager instance = new AdManager();
    /**
     * Decoded once per instance and used as the log tag for both verbose messages in
     * checkAndReplay.
     */
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Holds the last rejected value of each data callback until a later call with the same method
     * is accepted.
     */
    private final PendingState pending = new PendingState();
    /**
     * Receives every call until setDelegate replaces it, so callbacks made before
     * AdSessionManager.init reach this listener and not the host's.
     */
    private AdListener delegate = new LogAdListener();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Keeps the list when the delegate refuses it, for example when it returns false before it is
     * ready, so checkAndReplay can pass it again. Every other storing method in this class follows
     * the same pattern.
     */
    @Override
    public boolean setPendingOrders(List<PendingOrder> data) {
        if (!delegate.setPendingOrders(data)) {
            pending.pendingOrders = data;
            return false;
        }
        // Clearing on success lets a replayed value drop out once accepted, so the next
        // checkAndReplay does not deliver it twice.
        pending.pendingOrders = null;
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
    public boolean onImpressionData(String message) {
        if (!delegate.onImpressionData(message)) {
            pending.impressionData = message;
            return false;
        }

        pending.impressionData = null;
        return true;
    }

    @Override
    public boolean setSubscriptionDetails(List<SkuItem> data) {
        if (!delegate.setSubscriptionDetails(data)) {
            pending.subscriptionDetails = data;
            return false;
        }
        pending.subscriptionDetails = null;
        return true;
    }

    @Override
    public boolean setProductDetails(List<SkuItem> data) {
        if (!delegate.setProductDetails(data)) {
            pending.productDetails = data;
            return false;
        }
        pending.productDetails = null;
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

    /**
     * Unlike the data callbacks, the check callbacks store nothing, so a refused check is not
     * replayed. The result is the delegate's own answer.
     */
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
        // If AdSessionManager.init has not run, this only forwards one notice through onEventW and
        // returns. The pending values stay stored for a later call.
        if (!AdSessionManager.getInstance().initialized) {
            getInstance().onEventW(StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Refreshed before isFeatureOn and getChannel are read, so the values forwarded below come
        // from current launcher state.
        LauncherFacade.getInstance().refreshState();
        // The delegate is reset before anything is replayed, so it receives the replayed values
        // after the reset and not before.
        getInstance().onReset();
        boolean isFeatureOn = LauncherFacade.getInstance().isFeatureOn();
        String actionName = StringDecoder.decode(new byte[]{}, "");
        // The event value is one of two decoded strings, chosen by the feature flag.
        String actionValue = isFeatureOn ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
        EventTracker.logEventTracked(actionName, actionValue, true);
        // Forwards the fresh flag, not the stored one, and records it again in pending.
        onNetOptEnabled(isFeatureOn);
        // A null or empty channel is skipped, so the delegate hears of a base URL only when there
        // is one.
        if (!TextUtils.isEmpty(LauncherFacade.getInstance().getChannel())) {
            onBaseUrlChanged(LauncherFacade.getInstance().getChannel());
        }
        // Each replay goes through the public method, so an accepted value is cleared and a
        // refused one is stored again. The order below sets the order in which the delegate
        // receives the values.
        if (pending.subscriptionDetails != null) {
            setSubscriptionDetails(pending.subscriptionDetails);
        }
        if (pending.pendingOrders != null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            setPendingOrders(pending.pendingOrders);
        }
        if (pending.productDetails != null) {
            setProductDetails(pending.productDetails);
        }
        if (pending.ownedProducts != null) {
            setOwnedProducts(pending.ownedProducts);
        }
        if (pending.adStatus != null) {
            onAdStatus(pending.adStatus);
        }
        if (pending.impressionData != null) {
            onImpressionData(pending.impressionData);
        }
        if (pending.offerWallSuccess != null) {
            onOfferWallSuccess(pending.offerWallSuccess);
        }
        if (pending.offerWallError != null) {
            onOfferWallError(pending.offerWallError);
        }
        if (pending.trackingData != null) {
            onTrackingData(pending.trackingData);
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

    /**
     * Only swaps the target. Values stored under the previous delegate are not passed to the new
     * one until checkAndReplay runs.
     */
    public void setDelegate(AdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onBannerAdClicked(String placementId) {
        delegate.onBannerAdClicked(placementId);
    }

    @Override
    public boolean onBaseUrlChanged(String value) {
        // Stored before forwarding and kept whatever the delegate returns. Unlike the storing data
        // callbacks, it is never cleared here.
        pending.baseUrl = value;
        return delegate.onBaseUrlChanged(value);
    }

    @Override
    public void onBannerAdShow(String value) {
        delegate.onBannerAdShow(value);
    }

    @Override
    public boolean onNetOptEnabled(boolean value) {
        // Recorded on every call, including the call made from checkAndReplay.
        pending.netOptEnabled = value;
        return delegate.onNetOptEnabled(value);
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
    public boolean setOwnedProducts(List<ActiveOrder> data) {
        if (!delegate.setOwnedProducts(data)) {
            pending.ownedProducts = data;
            return false;
        }
        pending.ownedProducts = null;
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
    public boolean onTrackingData(String s) {
        if (!delegate.onTrackingData(s)) {
            pending.trackingData = s;
            return false;
        }
        pending.trackingData = null;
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
        /**
         * This field and baseUrl are overwritten on each call and never reset. The other fields
         * use null to mean nothing is waiting.
         */
        boolean netOptEnabled;
        String baseUrl;
        List<SkuItem> subscriptionDetails = null;
        List<PendingOrder> pendingOrders = null;
        List<SkuItem> productDetails = null;
        List<ActiveOrder> ownedProducts = null;
        String adStatus = null;
        String impressionData = null;
        String offerWallSuccess = null;
        String offerWallError = null;
        String trackingData = null;
        String consentResult = null;
    }
}
