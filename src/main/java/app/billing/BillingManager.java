/*
 * Singleton that owns one BillingManager2 client, records which SKUs are consumable or
 * subscriptions, and turns the client's purchase callbacks into calls on BillingState.listener.
 * init creates the client and destroy drops it. The price, title, currency and launch methods need
 * init to have run first, while setSkus, queryPurchases, hasPurchase and isBillingInitSuccess
 * check for a missing client. Four boolean flags track query and purchase progress, and
 * isBillingInitSuccess combines them with the connection state. onPurchaseCompleted sends
 * subscriptions to onPurchased with extended JSON and consumables to onVerifiedPurchase.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArraySet;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import org.json.JSONObject;

import codec.StringDecoder;
import app.report.EventTracker;

class BillingManager implements BillingManager2.BillingUpdatesListener {

    private static String TAG = "";

    private BillingManager2 billingClient;
    /**
     * Both query flags start true, so a type that was never queried counts as ready;
     * querySkuDetails clears the matching flag when it starts a query.
     */
    boolean inAppQueried = true;
    boolean subsQueried = true;
    /**
     * Only read in this class, by isBillingInitSuccess.
     */
    boolean inAppPurchased = false;
    boolean subsPurchased = false;

    /**
     * ArraySet keeps each SKU once, so repeated setSkus calls add new SKUs without duplicating old
     * ones; nothing here removes them.
     */
    private Set<String> consumableSkus = new ArraySet<>();
    private Set<String> subscriptionSkus = new ArraySet<>();

    static {
        TAG = StringDecoder.decrypt(new byte[]{}, "");
    }

    private BillingManager() {
    }

    private static final class InstanceHolder {
        static final BillingManager INSTANCE = new BillingManager();
    }

    public static BillingManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * SKUs are recorded even when the query cannot start, so onPurchaseCompleted can still
     * classify later purchases of them.
     */
    public void setSkus(String[] inAppSkus, String[] subsSkus) {
        Log.v(TAG, StringDecoder.decrypt(
                new byte[]{},
                ""));

        String skuType;

        // A null or empty array skips both recording and querying for that type.
        if (inAppSkus != null && inAppSkus.length > 0) {
            consumableSkus.addAll(Arrays.asList(inAppSkus));

            skuType = StringDecoder.decrypt(new byte[]{}, "");
            querySkuDetails(skuType, inAppSkus);
        }

        if (subsSkus != null && subsSkus.length > 0) {
            subscriptionSkus.addAll(Arrays.asList(subsSkus));

            skuType = StringDecoder.decrypt(new byte[]{}, "");
            querySkuDetails(skuType, subsSkus);
        }
    }

    private void querySkuDetails(String type, String[] skus) {
        // Queries only when a client exists and its connection state is above NONE; otherwise
        // nothing happens and the query flag keeps its value.
        if (billingClient != null && billingClient.getConnectionState() > BillingManager2.NONE) {
            ArrayList<String> skuList = new ArrayList<>(Arrays.asList(skus));

            // One type constant selects the in-app flag; any other type string clears the
            // subscription flag.
            if (TextUtils.equals(StringDecoder.decrypt(new byte[]{}, ""), type))
                inAppQueried = false;
            else subsQueried = false;

            billingClient.addSkusAndQuery(type, skuList, new SkuQueryListener(this, type));
        }
    }

    public void queryPurchases() {
        // Unlike querySkuDetails, this needs the connection state to be exactly 0, and it then
        // queries two types in turn.
        if (billingClient != null && billingClient.getConnectionState() == 0) {
            billingClient.queryPurchases(StringDecoder.decrypt(new byte[]{}, ""));
            billingClient.queryPurchases(StringDecoder.decrypt(new byte[]{}, ""));
        }
    }

    @Override
    public void onBillingResponse(int responseCode) {
        // Every response code reaching this callback goes to the listener's onError, so the
        // listener must be set by then.
        BillingState.listener.onError(responseCode);
    }

    @Override
    public void onBillingReady() {

    }

    public void onResume(Activity activity) {

    }

    /**
     * Runs from LaunchFlowTask on the UI thread; the result is logged and returned.
     */
    public boolean launchPurchaseFlow(String productId, String developerPayload, String extraInfo) {
        boolean result = billingClient.launchPurchaseFlowWithIds(productId, developerPayload, extraInfo);

        Log.v(TAG, StringDecoder.decrypt(new byte[]{}, "") + result);

        return result;
    }

    public void destroy(Activity activity) {
        if (billingClient != null) {
            billingClient.destroy();
            billingClient = null;
        }
    }

    /**
     * Passes this manager as the update listener, so the client's callbacks land in
     * onPurchaseCompleted, onBillingResponse and onSkuFailed.
     */
    public void init(Activity activity) {
        billingClient = new BillingManager2(activity, this);
    }

    /**
     * Example: with the client connected, inAppQueried true and subsQueried false,
     * productListReady is false. Both purchased flags are false, so productPurchased and
     * productAvailable are false and the result is false.
     */
    public boolean isBillingInitSuccess() {
        boolean serverReady = billingClient != null && billingClient.isConnected();
        boolean productListReady = inAppQueried && subsQueried;
        boolean productPurchased = inAppPurchased && subsPurchased;

        boolean productAvailable = productListReady || productPurchased;
        boolean result = billingClient != null && serverReady && productAvailable;

        Log.v(TAG, StringDecoder.decrypt(new byte[]{}, "") + result +
                StringDecoder.decrypt(new byte[]{}, "") + serverReady +
                StringDecoder.decrypt(new byte[]{}, "") + inAppQueried +
                StringDecoder.decrypt(new byte[]{}, "") + subsQueried +
                StringDecoder.decrypt(new byte[]{}, "") + inAppPurchased +
                StringDecoder.decrypt(new byte[]{}, "") + subsPurchased);

        return result;
    }

    public long getPriceAmountMicros(String sku) {
        return billingClient.getPriceAmountMicros(sku);
    }

    public String getCurrencyCode(String sku) {
        return billingClient.getCurrencyCode(sku);
    }

    public String getTitle(String sku) {
        return billingClient.getTitle(sku);
    }

    public boolean hasPurchase(String sku) {
        // Answers from the client's isSubscription for the SKU, not from the sets recorded here;
        // false when no client exists.
        boolean result = billingClient != null && billingClient.isSubscription(sku);
        return result;
    }

    public String getPrice(String sku) {
        return billingClient.getPrice(sku);
    }

    public boolean launchPurchase(String sku) {
        boolean result = billingClient.launchPurchase(sku);

        Log.v(TAG, StringDecoder.decrypt(new byte[]{}, "") + result);

        return result;
    }

    @Override
    public void onPurchaseCompleted(Purchase purchase) {
        ArrayList<String> myGoods = purchase.getSkus();

        Log.v(TAG, StringDecoder.decrypt(
                new byte[]{},
                "") + myGoods);

        // A purchase with no SKUs is only logged.
        if (myGoods.isEmpty()) {
            Log.v(TAG, StringDecoder.decrypt(
                    new byte[]{},
                    ""));
        } else {
            // Only the first SKU decides the branch; any further SKUs in the purchase are not
            // examined.
            String sku = myGoods.get(0);

            String logTag = TAG;

            BillingLog.debug(logTag, StringDecoder.decrypt(
                    new byte[]{},
                    "") + purchase.toString());

            if (TextUtils.isEmpty(sku)) {
                Log.e(TAG, StringDecoder.decrypt(
                        new byte[]{},
                        ""));
            } else {
                // A subscription needs both the client's subscription check and membership in
                // subscriptionSkus; a purchase failing either falls through to the consumable
                // test.
                if (billingClient.isSubscriptionPurchase(purchase) && subscriptionSkus.contains(sku)) {
                    Log.v(TAG, StringDecoder.decrypt(
                            new byte[]{},
                            ""));

                    EventTracker.logEventWithInt(StringDecoder.decrypt(
                            new byte[]{}, ""), 1, true);

                    // The original purchase JSON gets one extra key holding the app's package
                    // name; if parsing or the put throws, the listener receives an empty string.
                    String value = "";
                    try {
                        JSONObject jsonObject = new JSONObject(purchase.getOriginalJson());
                        jsonObject.put(StringDecoder.decrypt(
                                new byte[]{}, ""), BillingState.activity.getPackageName());
                        value = jsonObject.toString();

                    } catch (Exception e) {
                        value = "";
                        e.printStackTrace();
                    }

                    BillingState.listener.onPurchased(value);
                } else {
                    // A SKU that passes neither test gets no listener call at all.
                    if (consumableSkus.contains(sku)) {
                        Log.v(TAG, StringDecoder.decrypt(
                                new byte[]{},
                                ""));

                        EventTracker.logEventWithInt(StringDecoder.decrypt(
                                new byte[]{},
                                ""), 1, true);
                        BillingState.listener.onVerifiedPurchase(purchase.getOriginalJson(),
                                purchase.getSignature());
                    }
                }
            }
        }
    }

    @Override
    public void onSkuFailed(String msg, int responseCode) {
        // SKU failures are only logged at debug level; the listener is not told.
        Log.d(TAG, StringDecoder.decrypt(
                new byte[]{}, "") + msg + StringDecoder.decrypt(new byte[]{}, "") + responseCode);
    }

}
