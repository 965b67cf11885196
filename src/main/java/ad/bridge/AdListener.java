package ad.bridge;

import com.appsflyer.PendingOrder;
import com.appsflyer.ActiveOrder;
import com.appsflyer.SkuItem;

import java.util.List;

public interface AdListener {
    void onReset();
    boolean onCallbackE(String placementId);
    boolean onCallbackFa(String message);
    boolean onAdsLoaded(List<PendingOrder> data);
    boolean onListH(List<SkuItem> data);
    boolean onListI(List<SkuItem> data);
    boolean onCheckH(String placementId);
    void onEventJ(String placementId);
    void onEventK(String placementId);
    boolean onCheckL(String placementId);
    void onEventO(String placementId);
    boolean onCheckQ(String placementId);
    void onEventT(String placementId);
    void onEventW(String campaignInfo);
    boolean onCheckY(String placementId);
    void onEventZ(String placementId);
    void onEventCa(String placementId);
    boolean onFa(String value);
    void onEventJa(String value);
    boolean onFlagO(boolean value);
    boolean onListX(List<ActiveOrder> data);
    void onInterstitialAdClicked(String placementId);
    void onRewardedVideoAdClosed(String placementId);
    boolean onCallbackUa(String numofRT);
    boolean onCheckXa(String str);
    boolean onCallbackD(String str);
    boolean onCallbackCa(String str);
    boolean onCallbackY(String s);
    void onEventZ2(String tapName);
}
