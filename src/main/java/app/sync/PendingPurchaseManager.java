/*
 * Keeps in-app purchases in step with a server over a WebSocket and passes product, price and
 * ownership lists to AdManager. Billing callbacks send order or package messages. Package messages
 * are held in a token-keyed map until a consume response with code 200 or -1 removes them. That
 * map is written to storage in onPause, read back in onResume, and resent after a config update.
 * Event bus events drive the rest: RESPONSE messages are routed by type, CONFIG_UPDATED rebuilds
 * the SKU lists, and SYNC rebuilds the owned and pending order lists. attachToActivity must run
 * first so billing and the bus call back into this object.
 */
package app.sync;

import ad.bridge.AdManager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.api.AssetConfig;
import app.api.Config;
import app.billing.BillingFacade;
import app.billing.BillingListener;
import app.event.EventBus;
import app.event.EventListener;
import app.event.EventType;
import app.model.CountResponse;
import app.model.OrderResponse;
import app.model.PackageResponse;
import app.net.Envelope;
import app.net.Message;
import app.realtime.SocketEvents;
import app.realtime.WebSocketClient;
import app.report.EventTracker;
import app.util.AppUtils;
import app.util.DebugMode;
import codec.StringDecoder;
import com.appsflyer.PendingOrder;
import com.appsflyer.AppRuntime;
import com.appsflyer.ActiveOrder;
import com.appsflyer.SkuItem;
import com.appsflyer.AppLog;
import com.appsflyer.GsonProvider;
import remote.config.ConfigController;
import remote.config.ConfigStore;
import remote.config.UserSession;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 主要功能：
 * 1. 查询本地对应的skuDetails，查询已购买信息
 * 2. 配置变更通知后，需要刷新产品
 * 3. 内购录单验证，检查本地是否有对应的待处理的消息
 */
public class PendingPurchaseManager implements EventListener, BillingListener {
    /**
     * Lazily created singleton; getInstance has no locking, so the first caller's thread creates
     * it.
     */
    private static PendingPurchaseManager instance;
    /**
     * Package messages sent but not yet acknowledged, keyed by the token read from the appKey
     * JSON; a message without that token is sent but never kept here.
     */
    private Map<String,PackageResponse> pendingRequests = new HashMap<>();
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Holds the last tag configuration seen by refreshSkus; onReady reads it, so onReady builds
     * nothing until a config update has been handled.
     */
    public Config.ConfigTags currentConfig;

    public static PendingPurchaseManager getInstance() {
        if (instance == null) {
            instance = new PendingPurchaseManager();
        }
        return instance;
    }

    /**
     * Has no effect; the setup work is done in attachToActivity.
     */
    public void init() {
    }

    /**
     * 发送已验证的购买，并在服务器确认前保存在待处理列表中
     */
    private void submitPurchase(String appKey, String appSecret){
        Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
        EventTracker.track(StringDecoder.decode(new byte[]{}, ""), 1, true);
        // appKey must be a JSON string for its token to be read; otherwise the JSONException is
        // printed and the message is still sent but not kept for resending.
        PackageResponse response = new PackageResponse();
        ((PackageResponse.Payload) response.data).appKey = appKey;
        ((PackageResponse.Payload) response.data).appSecret = appSecret;
        ((PackageResponse.Payload) response.data).packageName = AppRuntime.getContext().getPackageName();
        try {
            JSONObject json = new JSONObject(((PackageResponse.Payload) response.data).appKey);
            String token = json.optString(StringDecoder.decode(new byte[]{}, ""), "");
            if(!TextUtils.isEmpty(token)) {
                // Keying by token means resending the same purchase replaces the earlier entry
                // instead of adding a second one.
                pendingRequests.put(token, response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The entry is stored before sending, so a failed send still leaves it to be saved and
        // flushed later; the second tracking event fires only when the send succeeds.
        boolean succ = WebSocketClient.getInstance().sendEvent(response);
        if(succ){
            EventTracker.track(StringDecoder.decode(new byte[]{}, ""), 1, true);
        }
    }

    /**
     * Writes the whole pending map to storage and then empties it, so after onPause the entries
     * exist only in storage until restorePending reads them back.
     */
    private void savePending(){
       try{
            if (pendingRequests != null) {
                String payload = GsonProvider.Gv().toJson(pendingRequests);
                if (!TextUtils.isEmpty(payload)) {
                    AppUtils.saveString( AppRuntime.getContext(),StringDecoder.decode(new byte[]{}, ""), payload, true);
                    // The map is cleared only after a non-empty payload was written; any exception
                    // leaves it unchanged.
                    pendingRequests.clear();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the stored set of tokens already sent as consume messages; a missing, empty or
     * unparsable value gives an empty set, so callers never receive null.
     */
    private HashSet<String> loadConsumedIds(){
        try {
            String payload =  AppUtils.loadString( AppRuntime.getContext(),StringDecoder.decode(new byte[]{}, ""), true);
            Type type = new StringSetTypeToken().getType();
            HashSet<String> result = GsonProvider.Gv().fromJson(payload, type);
            if (result == null) {
                return new HashSet<>();
            }
            return result;

        } catch (Exception ignored) {
            return new HashSet<>();
        }
    }

    /**
     * Merges stored entries with putAll, so a stored entry replaces an in-memory one with the same
     * token; storage is not cleared here, so each resume loads the same entries until savePending
     * overwrites them.
     */
    private void restorePending(){
        try {
            String payload =  AppUtils.loadString( AppRuntime.getContext(),StringDecoder.decode(new byte[]{}, ""), true);
            if (!TextUtils.isEmpty(payload)) {
                Type type = new MapTypeToken().getType();
                HashMap<String,PackageResponse> result = GsonProvider.Gv().fromJson(payload, type);
                if (result != null && !result.isEmpty()) {
                    pendingRequests.putAll(result);
                }
            }
        } catch (Exception ignored) {

        }
    }

    private void flushPending(){
        if (pendingRequests == null || pendingRequests.isEmpty()) {
            return;
        }
        // Loops over a copy because submitPurchase puts entries back into pendingRequests during
        // the loop; iterating the live map would throw ConcurrentModificationException.
        Set<Map.Entry<String,PackageResponse>> entries = new HashMap<>(pendingRequests).entrySet();
        Iterator<Map.Entry<String,PackageResponse>> iterator = entries.iterator();
        while(iterator.hasNext()){
            Map.Entry<String,PackageResponse> entry = iterator.next();
            // The entry is removed and then resubmitted, and submitPurchase re-adds any entry that
            // has a token, so it stays pending until a consume response clears it.
            pendingRequests.remove(entry.getKey());
            PackageResponse item = entry.getValue();
            Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
            submitPurchase(((PackageResponse.Payload) item.data).appKey, ((PackageResponse.Payload) item.data).appSecret);
            iterator.remove();
        }
    }

    /**
     * Pairs with onResume: state saved here is read back there.
     */
    public void onPause(Activity activity) {
        savePending();
    }

    public void onResume(Activity activity) {
        restorePending();
    }

    public boolean isBillingInitSuccess() {
        return BillingFacade.isBillingInitSuccess();
    }

    /**
     * Owned asset entries that have not expired, added by trackEntry and pruned by pruneExpired.
     */
    private final List<AssetConfig.CacheEntry> pendingEvents = new LinkedList<>();

    /**
     * Splits the cached asset entries into owned and pending lists for AdManager. Example: entry A
     * is owned in billing; entry B is not owned and has etag t1; the consumed set is {t1, t9}. A
     * goes to the owned list with its expiry in ms. B is skipped because t1 was consumed. t9 is
     * dropped because no entry lists it, so {t1} is saved.
     */
    private void syncPurchases(){
        List<AssetConfig.CacheEntry> orders = null;
        if(ConfigController.getInstance().config != null && ConfigController.getInstance().config.assets != null){
            orders = ConfigController.getInstance().config.assets;
        }
        if(orders != null) {
            if(DebugMode.isDebuggable(AppRuntime.getContext()))Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + GsonProvider.Gv().toJson(orders));
            // 当前已拥有的id
            List<ActiveOrder> availableOrders = new LinkedList<>();
            List<PendingOrder> productDetails = new LinkedList<>();
            HashSet<String> consumedIds = loadConsumedIds();
            Set<String> tokenSet = new HashSet<>();
            for (AssetConfig.CacheEntry order : orders) {
                // Ownership is decided by billing per id, not by anything stored in the entry.
                if(BillingFacade.hasPurchase(order.id)) {
                    // 已经拥有的id,根据id来区分
                    ActiveOrder activeOrder = new ActiveOrder();
                    activeOrder.id = order.id;
                    // maxAgeSeconds is used as an expiry time in seconds; multiplying by 1000L
                    // makes the product a long, so it cannot overflow int.
                    activeOrder.YU = order.maxAgeSeconds * 1000L;
                    availableOrders.add(activeOrder);
                    trackEntry(order);
                }else{
                    // Each non-owned etag is recorded before the consumed check, so consumed
                    // tokens that config still lists survive the cleanup below.
                    tokenSet.add(order.etag);
                    if (consumedIds.contains(order.etag)) {
                        continue;
                    }
                    PendingOrder skuItem = new PendingOrder();
                    skuItem.id = order.id;
                    skuItem.orderId = order.etag;
                    productDetails.add(skuItem);
                }
            }
            // 移除不存在的token
            Iterator<String> iterator1 = consumedIds.iterator();
            while(iterator1.hasNext()){
                String item = iterator1.next();
                if (!tokenSet.contains(item)) {
                    iterator1.remove();
                }
            }

            // The set is saved even when unchanged; both lists are then handed to AdManager, and
            // either may be empty.
            saveConsumedIds(consumedIds);
            Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
            AdManager.getInstance().setPendingOrders(productDetails);
            AdManager.getInstance().setOwnedProducts(availableOrders);
        }
    }

    /**
     * Linear scan matching by TextUtils.equals; returns null when config or its asset list is
     * missing or empty, or when no id matches.
     */
    AssetConfig.CacheEntry findOrder(String id){
        List<AssetConfig.CacheEntry> orders = null;
        if (ConfigController.getInstance().config != null && ConfigController.getInstance().config.assets != null) {
            orders = ConfigController.getInstance().config.assets;
        }
        if(orders == null || orders.size() == 0){
            return null;
        }
        for (AssetConfig.CacheEntry order : orders) {
            if(TextUtils.equals(order.id, id)){
                return order;
            }
        }
        return null;
    }

    /**
     * Sends a count message for a token at most once. The token joins the persisted set only after
     * a successful send, so a failed send can be retried by a later call.
     */
    public void consumeBillingIapPurchase(String token) {
        HashSet<String> consumedIds = loadConsumedIds();
        if (consumedIds.contains(token)) {
            return;
        }
        Envelope response = new CountResponse();
        ((CountResponse.Payload) response.data).title = token;
        // 如果发送成功才保存
        boolean isSent = WebSocketClient.getInstance().sendEvent(response);
        if(isSent) {
            consumedIds.add(token);
            saveConsumedIds(consumedIds);
        }
    }

    /**
     * 初始化方法
     */
    public void attachToActivity(Activity activity) {
        // Billing reports back through this object's BillingListener methods, and the three
        // registrations route bus events into onEvent.
        BillingFacade.init(activity, this);
        EventBus.getInstance().register(this, EventType.RESPONSE);
        EventBus.getInstance().register(this, EventType.SOCKET);
        EventBus.getInstance().register(this, EventType.SYNC);
    }

    /**
     * If the body is JSON with the checked key, nothing is pruned; a body that is not JSON falls
     * through and prunes anyway. Example: maxAgeSeconds 100 gives 100000 ms; server time 150000 is
     * later, so the entry is removed and purchases are queried again.
     */
    private void pruneExpired(String msg) {
        boolean needSync = false;
        try {
            JSONObject json = new JSONObject(msg);
            if(json.has(StringDecoder.decode(new byte[]{}, ""))) {
                return;
            }
       } catch (JSONException ignored) {

        }
        Iterator<AssetConfig.CacheEntry> iterator = pendingEvents.iterator();
        while(iterator.hasNext()){
            AssetConfig.CacheEntry item = iterator.next();
            if(item.maxAgeSeconds * 1000L < ServerClock.getInstance().getServerTime()){
                needSync = true;
                iterator.remove();
            }
        }

        if(needSync) {
            BillingFacade.queryPurchases();
        }
    }

    @Override
    public void onEvent(EventType eventType, Object data) {
        // Each case casts data to the payload type it expects; a mismatched payload throws
        // ClassCastException out of this method.
        switch (eventType) {
            case RESPONSE:
                Message msg = (Message) data;
                dispatchResponse(msg);
                break;
            case SOCKET:
                SocketEvents.Kind kind = (SocketEvents.Kind) data;
                onSocketEvent(kind);
                break;
            case SYNC:
                syncPurchases();
                break;
            default:
                break;
        }
    }

    private void onSocketEvent(SocketEvents.Kind kind) {
        // Only CONFIG_UPDATED triggers work; every other socket kind is ignored.
        switch (kind) {
            case CONFIG_UPDATED:
                refreshSkus();
                break;
            default:
                break;
        }
    }

    /**
     * Compares the type with four decoded names in order, and the first match wins; msg.type must
     * be non-null or equals throws.
     */
    private void dispatchResponse(Message msg) {
        String type = msg.type;
        if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
            validateResponse(msg);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
            handleVerifyResponse(msg);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
            pruneExpired(msg.body);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
            handleConsumeResponse(msg);
        }
    }

    /**
     * Expects a nested body holding a result code and a token. Codes 200 and -1 both drop the
     * token from pendingRequests so it is not resent, but only 200 is tracked. Any other code
     * leaves the entry for the next flush, and parse errors are swallowed.
     */
    private void handleConsumeResponse(Message msg) {
        Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
        try {
            JSONObject json = new JSONObject(msg.body);
            if (json.has(StringDecoder.decode(new byte[]{}, ""))) {
                JSONObject body = json.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                if(body.has(StringDecoder.decode(new byte[]{}, ""))) {
                    int res = body.getInt(StringDecoder.decode(new byte[]{}, ""));
                    if(res == 200){
                        EventTracker.track(StringDecoder.decode(new byte[]{}, ""), 1, true);
                        String token = body.optString(StringDecoder.decode(new byte[]{}, ""), "");
                        if(!TextUtils.isEmpty(token)) {
                            Log.v(TAG,StringDecoder.decode(new byte[]{}, "") + res);
                            pendingRequests.remove(token);
                        }

                    }else if(res == -1){
                        String token = body.optString(StringDecoder.decode(new byte[]{}, ""), "");
                        if(!TextUtils.isEmpty(token)) {
                            Log.v(TAG,StringDecoder.decode(new byte[]{}, "") + res);
                            pendingRequests.remove(token);
                        }
                    }else{
                        Log.v(TAG,StringDecoder.decode(new byte[]{}, "") + res);
                    }
                }
            } else if(json.has(StringDecoder.decode(new byte[]{}, ""))) {
                String error = json.getString(StringDecoder.decode(new byte[]{}, ""));
                Log.v(TAG,StringDecoder.decode(new byte[]{}, "") + error);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Only logs the result code, and tracks it when the code is 0; no state in this class changes.
     */
    private void handleVerifyResponse(Message msg) {
        Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
        try {
            JSONObject json = new JSONObject(msg.body);
            if (json.has(StringDecoder.decode(new byte[]{}, ""))) {
                JSONObject body = json.getJSONObject(
                        StringDecoder.decode(new byte[]{}, "")
                );
                if (body.has(StringDecoder.decode(new byte[]{}, ""))) {
                    int res = body.getInt(
                            StringDecoder.decode(new byte[]{}, "")
                    );
                    Log.v(TAG,StringDecoder.decode(new byte[]{}, "") + res);
                    if (res == 0) {
                        EventTracker.track(StringDecoder.decode(new byte[]{}, ""), 1, true);
                    }
                }
            } else if (json.has(StringDecoder.decode(new byte[]{}, ""))) {
                String error = json.getString(StringDecoder.decode(new byte[]{}, ""));
                Log.v(TAG,StringDecoder.decode(new byte[]{}, "") + error);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Parses the body and checks for a key without changing any state; malformed JSON is ignored.
     */
    private void validateResponse(Message msg) {
        try {
            JSONObject json = new JSONObject(msg.body);
            json.has(StringDecoder.decode(new byte[]{}, ""));
        } catch (JSONException ignored) {

        }
    }

    /**
     * Labels of includeTags become product ids, and labels of excludeTags become subscription ids;
     * an array stays null when its list is null. Without a usable config, currentConfig keeps its
     * old value, but purchases are still queried and pending messages flushed.
     */
    private void refreshSkus() {
        Config.ConfigWrapper config = ConfigStore.getInstance().getPayload();
        Config.ConfigTags remoteConfig = null;
        if(config != null && config.settings != null && config.settings.tags != null) {
            remoteConfig = config.settings.tags;
            currentConfig = remoteConfig;
        }

        if(remoteConfig != null) {
            String[] productIds = null;
            if(remoteConfig.includeTags != null) {
                productIds = new String[remoteConfig.includeTags.size()];
                for (int j = 0; j < remoteConfig.includeTags.size(); j++) {
                    productIds[j] = remoteConfig.includeTags.get(j).label;
                }
            }

            String[] subsProductId = null;
            if(remoteConfig.excludeTags != null) {
                subsProductId = new String[remoteConfig.excludeTags.size()];
                for(int j=0;j<remoteConfig.excludeTags.size();j++){
                    subsProductId[j] = remoteConfig.excludeTags.get(j).label;
                }
            }
            // The account id is set before the SKUs; getUserData must return non-null here.
            BillingFacade.setAccountId(UserSession.getInstance().getUserData().accountId);
            BillingFacade.setSkus(productIds, subsProductId);
        }

        BillingFacade.queryPurchases();
        flushPending();
    }


    /**
     * Example: maxAgeSeconds 200 gives 200000 ms; against a server time of 150000 it has not
     * expired, so the entry is moved to the tail. An expired entry is only logged and stays in the
     * list if it was already there.
     */
    private void trackEntry(AssetConfig.CacheEntry order){
        long expireTimestamp = order.maxAgeSeconds * 1000L;
        boolean expired = expireTimestamp < ServerClock.getInstance().getServerTime();
        if(!expired) {
            pendingEvents.remove(order);
            pendingEvents.add(order);
            AppLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + order.id);
        }else{
            AppLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + order.id);
        }
    }

    @Override
    public void onReady() {
            if(currentConfig != null) {
                if (currentConfig.excludeTags != null) {
                    List<SkuItem> skuDetails = new LinkedList<>();
                    for (Config.ConfigTag tag : currentConfig.excludeTags) {
                        String price = BillingFacade.getPrice(tag.label);
                        if (TextUtils.isEmpty(price)) {
                            continue;
                        }
                        SkuItem item = new SkuItem();
                        item.id = tag.label;
                        item.kV = price;
                        item.lV = BillingFacade.getTitle(item.id);
                        item.type = StringDecoder.decode(new byte[]{}, "");
                        skuDetails.add(item);
                    }
                    AdManager.getInstance().setSubscriptionDetails(skuDetails);
                }

                if (currentConfig.includeTags != null) {
                    List<SkuItem> skuDetails = new LinkedList<>();
                    for (Config.ConfigTag tag : currentConfig.includeTags) {
                        String price = BillingFacade.getPrice(tag.label);
                        if (TextUtils.isEmpty(price)) {
                            continue;
                        }
                        SkuItem item = new SkuItem();
                        item.id = tag.label;
                        item.kV = price;
                        item.lV = BillingFacade.getTitle(item.id);
                        item.type = StringDecoder.decode(new byte[]{}, "");
                        skuDetails.add(item);
                    }
                    AdManager.getInstance().setProductDetails(skuDetails);
                }
            }
    }

    @Override
    public void onPurchased(String result) {
        Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
        try{
            JSONObject json = new JSONObject(result);
            String orderId = json.getString( StringDecoder.decode(new byte[]{0x15, 0x4b, 0x09, 0x51,
                    0x11, 0x07, 0x11, 0x70, 0x02
            }, ""));
            List<AssetConfig.CacheEntry> orderItems = null;
            if (ConfigController.getInstance().config != null && ConfigController.getInstance().config.assets != null) {
                orderItems = ConfigController.getInstance().config.assets;
            }
            if(orderItems == null || orderItems.size() == 0){
                Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
                submitOrder(json);
            }else {
                AssetConfig.CacheEntry order = findOrder(orderId);
                if (order == null) {
                    Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
                    submitOrder(json);
                } else {
                    long expireTimestamp = order.maxAgeSeconds * 1000L;
                    // Uses the same seconds-to-ms expiry test as trackEntry.
                    boolean expired = expireTimestamp < ServerClock.getInstance().getServerTime();
                    if (expired) {
                        // 过期了，需要重新发送
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                        submitOrder(json);
                    } else {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                        // 参加埋点，但是不需要重新打购买事件
                        trackEntry(order);
                    }
                }
            }
            // Logs whether config had no asset entries, which is the case that skipped the lookup.
            AppLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + (orderItems == null || orderItems.size() == 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 向服务器发送订单信息
    private void submitOrder(JSONObject json) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        EventTracker.track(StringDecoder.decode(new byte[]{}, ""), 1, true);
        Envelope request = new OrderResponse();
        ((OrderResponse.Payload) request.data).orderId = json.optString(StringDecoder.decode(new byte[]{}, ""), "");
        ((OrderResponse.Payload) request.data).packageName = json.optString(StringDecoder.decode(new byte[]{}, ""), "");
        ((OrderResponse.Payload) request.data).productId = json.optString(StringDecoder.decode(new byte[]{}, ""), "");
        ((OrderResponse.Payload) request.data).purchaseToken = json.optString(StringDecoder.decode(new byte[]{}, ""), "");
        if (WebSocketClient.getInstance().sendEvent(request)) {
            EventTracker.track(StringDecoder.decode(new byte[]{}, ""), 1, true);
        }
    }

    @Override
    public void onError(int responseCode) {
    }

    @Override
    public void onVerifiedPurchase(String orderId, String purchaseToken) {
        Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
        submitPurchase(orderId, purchaseToken);
    }

    /**
     * Returns false when saving throws; the callers in this class ignore the result.
     */
    private boolean saveConsumedIds(HashSet<String> consumedIds) {
        try{
            AppUtils.saveString(
                    AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), GsonProvider.Gv().toJson(consumedIds), true
            );
            return true;
        } catch (Exception e){
            return false;
        }
    }
}
