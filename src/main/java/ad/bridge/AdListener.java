/*
 * Declares the callbacks that AdManager forwards to a host-supplied delegate. The void methods
 * carry ad show, click, close and reward notices. The boolean methods hand over data or status,
 * and AdManager reads false as not accepted. For most of those it keeps the value so
 * checkAndReplay can pass it again.
 */
package ad.bridge;

import com.appsflyer.PendingOrder;
import com.appsflyer.ActiveOrder;
import com.appsflyer.SkuItem;

import java.util.List;

public interface AdListener {
    /**
     * Called by AdManager.checkAndReplay before any stored value is passed again.
     */
    void onReset();
    boolean onOfferWallError(String placementId);
    boolean onImpressionData(String message);
    boolean setPendingOrders(List<PendingOrder> data);
    boolean setSubscriptionDetails(List<SkuItem> data);
    boolean setProductDetails(List<SkuItem> data);
    boolean onCheckH(String placementId);
    void onInterstitialAdShow(String placementId);
    void onInterstitialAdClosed(String placementId);
    boolean onCheckL(String placementId);
    void onRewardedVideoAdShow(String placementId);
    boolean onCheckQ(String placementId);
    void onRewardedVideoAdClicked(String placementId);
    void onEventW(String campaignInfo);
    boolean onCheckY(String placementId);
    void onRewardedVideoAdRewarded(String placementId);
    void onBannerAdClicked(String placementId);
    boolean onBaseUrlChanged(String value);
    void onBannerAdShow(String value);
    /**
     * AdManager records this flag before forwarding it, whatever the delegate returns.
     */
    boolean onNetOptEnabled(boolean value);
    boolean setOwnedProducts(List<ActiveOrder> data);
    void onInterstitialAdClicked(String placementId);
    void onRewardedVideoAdClosed(String placementId);
    boolean onAdStatus(String numofRT);
    boolean onCheckXa(String str);
    boolean onConsentResult(String str);
    boolean onOfferWallSuccess(String str);
    boolean onTrackingData(String s);
    void onBannerAdClosed(String tapName);
}
