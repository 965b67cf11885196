/*
 * Wraps a Google Play BillingClient for one Activity. The constructor builds the client with
 * pending purchases enabled, registers this object as the purchase listener and starts connecting.
 * Consume, purchase-query and SKU-detail requests go through runWhenConnected, which either runs a
 * task at once or hands it to a new connection attempt. Loaded SkuDetails live in a map keyed by
 * SKU that every reader locks, and lookups fall back to empty values or registered SKU sets when a
 * SKU has not been loaded. Results from the purchase flow, or from a query replayed through
 * handlePurchaseQuery, reach onPurchasesUpdated, which forwards the response code to the listener
 * and then acknowledges or consumes each purchase.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import codec.StringDecoder;
import analytics.AnalyticsEvent;

public class BillingManager2 implements PurchasesUpdatedListener {
    /**
     * Starts empty and is replaced in the static initializer; the methods below use it as their
     * log tag.
     */
    private static String TAG = "";

    /**
     * Initial connectionState before any connection result. isConnected treats only 0 as
     * connected, so NONE reads as not connected.
     */
    public static final int NONE = -1;

    private static final String DEFAULT_VALUE;
    /**
     * Maps each SKU to its loaded details. Readers below synchronize on this map, so any code that
     * fills it must hold the same lock to stay consistent with them.
     */
    final Map<String, SkuDetails> skuDetails = new HashMap<>();
    /**
     * Emptied by handlePurchaseQuery before a queried purchase list is replayed.
     */
    final Set<Purchase> processedPurchases = new HashSet<>();
    int connectionState = NONE;
    final BillingUpdatesListener listener;
    /**
     * Read by runWhenConnected. It is a separate field from connectionState, which isConnected and
     * launchBillingFlowWithIds read instead.
     */
    boolean connected;
    /**
     * Filled by addSkusAndQuery according to the item type. isSubscription and
     * isSubscriptionPurchase consult subscriptionSkus when a SKU has no loaded details.
     */
    private Set<String> inAppSkus = new ArraySet<>();
    private Set<String> subscriptionSkus = new ArraySet<>();

    private final Activity mActivity;
    BillingClient billingClient;
    /**
     * SKUs that have a consume request sent through consumeSku; the set is created on the first
     * call.
     */
    private Set<String> inFlightSkus;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        DEFAULT_VALUE = StringDecoder.decode(new byte[]{}, "");
    }

    public BillingManager2(Activity activity, BillingUpdatesListener billingListener) {
        BillingLog.debug(
                StringDecoder.decode(new byte[]{}, "")
                ,
                StringDecoder.decode(new byte[]{}, "")
        );
        mActivity = activity;
        listener = billingListener;
        // setListener(this) routes every purchase update from the client to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases().setListener(this).build();
        BillingLog.debug(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "")
        );
        // Start setup. This is asynchronous and the specified task will be run
        // once setup completes.
        // Purchases are reported through the onPurchasesUpdated() callback.
        startConnection(new BillingReadyTask(this));
    }

    /**
     * Runs the task on the caller's thread when connected. Otherwise the task becomes the callback
     * of a fresh startConnection call, so every request made while disconnected starts its own
     * connection attempt.
     */
    private void runWhenConnected(Runnable task) {
        if (connected) {
            task.run();
        } else {
            startConnection(task);
        }
    }

    public void refreshPurchases() {
        runWhenConnected(new RefreshPurchasesTask(this));
    }

    /**
     * Response code 0 is the library's OK code. Any other code is logged and reported as
     * unsupported.
     */
    public boolean isSubscriptionSupported() {
        BillingResult billingResult = billingClient.isFeatureSupported(
                StringDecoder.decode(new byte[]{}, ""));
        if (billingResult.getResponseCode()
                != 0) {
            BillingLog.debug(TAG,
                    StringDecoder.decode(new byte[]{}, "")
                            + billingResult.getResponseCode());
        }
        return billingResult.getResponseCode()
                == 0;
    }

    boolean isConnected() {
        // Only 0 counts, so NONE (-1) or any error code stored in connectionState gives false.
        return (connectionState == 0);
    }

    public int getConnectionState() {
        return connectionState;
    }

    /**
     * At most one consume request per SKU is outstanding: a SKU already in inFlightSkus is logged
     * and ignored. On the very first call the set is created empty, so the check is skipped. The
     * consume then runs once connected, with a ConsumeResultListener bound to this manager.
     */
    public void consumeSku(String sku, final String sku_type) {
        if (inFlightSkus == null) {
            inFlightSkus = new HashSet<>();
        } else {
            //If the answer hasn't come yet, don't send new requests.
            if (inFlightSkus.contains(sku)) {
                BillingLog.verbose(TAG,
                        StringDecoder.decode(new byte[]{}, ""));
                return;
            }
        }
        inFlightSkus.add(sku);
        final ConsumeResultListener consumeResponseListener = new ConsumeResultListener(this);
        Runnable consumeTask = new ConsumeTask(this, sku,
                consumeResponseListener);
        runWhenConnected(consumeTask);
    }

    public void destroy() {
        BillingLog.debug(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        // The client is ended and its reference dropped only when it reports ready; otherwise the
        // reference is kept.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }


    /**
     * Starts the connection of the billing client; the connection listener
     * receives the given callback.
     */
    public void startConnection(final Runnable startedCallback) {
        // Each call creates a new listener and a new connection attempt, even if another attempt
        // is still pending.
        billingClient.startConnection(new StartConnectionListener(this, startedCallback));
    }

    public boolean launchPurchaseFlowWithIds(String sku, String accountId, String profileId) {
        // Returns false without launching when the SKU's details are not loaded. The account and
        // profile ids are passed on as the second and third arguments of launchBillingFlowWithIds.
        synchronized (skuDetails) {
            if (skuDetails.containsKey(sku)) {
                return launchBillingFlowWithIds(skuDetails.get(sku), accountId,
                        profileId);
            }
        }
        return false;
    }

    public Context getContext() {
        return mActivity;
    }

    /**
     * Returns 0 when the SKU has no loaded details or maps to a null entry.
     */
    public long getPriceAmountMicros(String sku) {
        synchronized (skuDetails) {
            if (skuDetails.containsKey(sku)) {
                SkuDetails skuDetail = skuDetails.get(sku);
                if (skuDetail != null) {
                    return skuDetail.Nr();
                }
            }
        }
        return 0;
    }

    /**
     * Like the other lookups, this yields an empty string rather than null for an unknown SKU.
     */
    public String getCurrencyCode(String sku) {
        synchronized (skuDetails) {
            if (skuDetails.containsKey(sku)) {
                SkuDetails skuDetail = skuDetails.get(sku);
                if (skuDetail != null) {
                    return skuDetail.Or();
                }
            }
        }
        return "";
    }

    public String getTitle(String sku) {
        synchronized (skuDetails) {
            if (skuDetails.containsKey(sku)) {
                SkuDetails skuDetail = skuDetails.get(sku);
                if (skuDetail != null) {
                    return skuDetail.Lr();
                }
            }
        }
        return "";
    }

    /**
     * Loaded details decide first, by comparing the SKU's type with a fixed type string. Only SKUs
     * absent from the map reach the fallback below.
     */
    public boolean isSubscription(String sku) {
        synchronized (skuDetails) {
            if (skuDetails.containsKey(sku)) {
                boolean isSubscription = TextUtils.equals(
                        skuDetails.get(sku).getType(),
                        StringDecoder.decode(new byte[]{}, "")
                );
                return isSubscription;
            }

            // Not in the loaded SKU details: fall back to the registered SKUs and the prefix.
            if (subscriptionSkus.contains(sku) || sku.startsWith(
                    StringDecoder.decode(new byte[]{}, ""))) {
                return true;
            } else {
                return false;
            }
        }
    }

    public String getPrice(String sku) {

        synchronized (skuDetails) {
            if (skuDetails.containsKey(sku)) {
                SkuDetails skuDetail = skuDetails.get(sku);
                if (skuDetail != null) {
                    return skuDetail.getPrice();
                }
            }
        }
        return "";
    }

    /**
     * The empty ids make launchBillingFlowWithIds take the plain builder path.
     */
    public boolean launchPurchase(String sku) {
        return launchPurchaseFlowWithIds(sku, "", "");
    }

    /**
     * Returns null for a SKU that is not loaded, which trackPurchase relies on to skip reporting.
     */
    public SkuDetails getSkuDetails(String sku) {
        synchronized (skuDetails) {
            if (skuDetails.containsKey(sku)) {
                return skuDetails.get(sku);
            }
        }
        return null;
    }

    public void queryPurchases(String skuType) {
        Runnable queryTask = new QueryPurchasesTask(this, skuType);
        runWhenConnected(queryTask);
    }

    /**
     * Only the first SKU of the purchase decides. A purchase with no SKUs is never treated as a
     * subscription, so processPurchase consumes it.
     */
    public boolean isSubscriptionPurchase(Purchase purchase) {
        synchronized (skuDetails) {
            ArrayList<String> skuList = purchase.getSkus();
            if (skuList.isEmpty()) {
                return false;
            }
            String sku = skuList.get(0);
            if (skuDetails.containsKey(sku)) {
                boolean isSubscription = TextUtils.equals(
                        StringDecoder.decode(new byte[]{}, ""),
                        skuDetails.get(sku).getType()
                );
                return isSubscription;
            }

            // Not in the loaded SKU details: fall back to the registered SKUs and the prefix.
            return subscriptionSkus.contains(sku) || sku.startsWith(
                    StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases) {

        int responseCode = result.getResponseCode();
        // The listener hears every response code before any purchase is handled.
        listener.onBillingResponse(responseCode);

        // 0 is the library's OK code; with a null list nothing is processed.
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                processPurchase(purchase);
            }
        } else if (responseCode == 1) {
            BillingLog.debug(
                    TAG,
                    StringDecoder.decode(new byte[]{}, ""));
            Toast.makeText(mActivity, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Any other code is only logged, together with the library's debug message.
            BillingLog.debug(
                    TAG,
                    StringDecoder.decode(new byte[]{}, "")
                            + responseCode + result.getDebugMessage());
        }
    }


    /**
     * Launch the billing flow. This will launch an external Activity for a result, so it requires
     * an Activity reference.
     *
     * @param skuDetails - SKUs that want to be purchased.
     * @return true if launch is successful.
     */
    public boolean launchBillingFlow(SkuDetails skuDetails) {
        return launchBillingFlowWithIds(skuDetails, "", "");

    }

    public boolean launchBillingFlowWithIds(SkuDetails skuDetails, String offerId, String accountId) {

        // Checks connectionState, not the connected flag, so a flow is refused until
        // connectionState is 0.
        if (!isConnected()) {
            return false;
        }
        Log.v(TAG,
                StringDecoder.decode(new byte[]{}, "") + offerId
                        + StringDecoder.decode(new byte[]{}, "") + accountId);
        BillingFlowParams billingFlowParams;
        // Both ids must be non-empty to use the extended builder. For example, offerId "abc" with
        // an empty accountId still takes the plain path.
        if (TextUtils.isEmpty(offerId) || TextUtils.isEmpty(accountId)) {
            billingFlowParams =
                    BillingFlowParams
                            .newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();
        } else {
            billingFlowParams =
                    BillingFlowParams
                            .newBuilder()
                            .setSkuDetails(skuDetails)
                            .Rd(offerId)
                            .Sd(accountId)
                            .build();
        }

        int responseCode = billingClient.launchBillingFlow(mActivity, billingFlowParams).getResponseCode();
        // True only when the library reports OK for starting the flow. The purchase outcome
        // arrives later through onPurchasesUpdated.
        return responseCode == 0;
    }

    private void processPurchase(Purchase purchase) {
        AnalyticsEvent event = new AnalyticsEvent();
        event.accountId = BillingState.accountId;
        // The event's SKU is the first one, and it is left unset when the purchase has none.
        if (purchase.getSkus() != null && !purchase.getSkus().isEmpty()) {
            event.sku = purchase.getSkus().get(0);
        }
        BillingLog.debug(
                TAG,
                String.format(StringDecoder.decode(new byte[]{}, ""),
                        purchase.Er(), purchase.Cr(), purchase.getOriginalJson()));
        // Returns before anything is acknowledged or consumed unless Cr() returns 1.
        if (purchase.Cr() != 1) {
            return;
        }

        // Subscriptions are acknowledged and kept. Other purchases are consumed, so the same item
        // can be bought again.
        if (isSubscriptionPurchase(purchase)) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams
                            .newBuilder()
                            .Pd(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                    new PurchaseAckListener(this, purchase));
        } else {
            ConsumeParams consumeParams =
                    ConsumeParams
                            .newBuilder()
                            .Pd(purchase.getPurchaseToken())
                            .build();
            billingClient.consumeAsync(consumeParams,
                    new PurchaseConsumeListener(this, purchase));
        }
        BillingLog.debug(TAG,
                StringDecoder.decode(new byte[]{}, "") + purchase
                        + StringDecoder.decode(new byte[]{}, "") + purchase.getSignature()
                        + purchase.Fr());
    }

    public void addSkusAndQuery(String itemType, List<String> skuList,
            final SkuDetailsResponseListener listener) {
        // Only an item type equal to the fixed string goes to inAppSkus; any other value registers
        // the SKUs as subscriptions. The query runs once connected, whichever set was updated.
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, ""),
                itemType)) {
            inAppSkus
                    .addAll(skuList);
        } else {
            subscriptionSkus.addAll(skuList);
        }
        Runnable queryRequest =
                new QuerySkuDetailsTask(this, skuList,
                        itemType, listener);
        runWhenConnected(queryRequest);
    }

    void handlePurchaseQuery(Purchase.PurchasesResult result) {
        // A null client or a non-OK query result is only logged.
        if (billingClient == null || result.getResponseCode()
                != 0) {
            BillingLog.debug(TAG,
                    StringDecoder.decode(new byte[]{}, "")
                            +
                            result.getResponseCode()
                            + StringDecoder.decode(new byte[]{}, ""));
        } else {
            BillingLog.debug(TAG,
                    StringDecoder.decode(new byte[]{}, ""));
            // The queried list is fed through onPurchasesUpdated with a built OK result, so the
            // listener receives 0 and each queried purchase is processed like a fresh one.
            processedPurchases.clear();
            BillingResult.Builder billingResult = BillingResult
                    .newBuilder();
            billingResult.setResponseCode(
                    0);
            onPurchasesUpdated(billingResult.build(),
                    result.getPurchasesList());
        }
    }

    /**
     * Reports a purchase only when it is non-null, has a SKU, and that first SKU has loaded
     * details; in every other case it returns silently.
     */
    final void trackPurchase(Purchase purchase, String itemType) {
        if (purchase == null) {
            return;
        }

        ArrayList<String> skuList = purchase.getSkus();
        if (skuList.isEmpty()) {
            return;
        }

        SkuDetails skuDetail = getSkuDetails(skuList.get(0));
        if (skuDetail == null) {
            return;
        }

        String eventType = StringDecoder.decode(new byte[]{}, "");

        // The default event type is replaced only when itemType equals a fixed string.
        if (TextUtils.equals(itemType, StringDecoder.decode(new byte[]{}, ""))) {
            eventType = StringDecoder.decode(new byte[]{}, "");
        }
        // Divides the value by one million; for example, 4990000 gives 4.99.
        double price_amount = skuDetail.Nr() / (double) 1e6f;
        String price_currency = skuDetail.Or();
        String transactionId = purchase.getOrderId();
        // Each reporting call has its own try block, so a failure in the first still lets the
        // second run. Exceptions are only printed.
        try {
            //Collect in appsflyer
            com.appsflyer.Attribution.b(eventType, price_amount, price_currency, transactionId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            com.appsflyer.AnalyticsAgent.c(BillingState.activity.getApplicationContext(),
                    eventType,
                    skuDetail.getPrice() + StringDecoder.decode(new byte[]{}, "") + price_currency
                            + StringDecoder.decode(new byte[]{}, "")
                            + skuDetail.Nr());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public interface ResultCallback {
        void onResponse(int responseCode);
    }

    /**
     * onBillingResponse receives every response code passed to onPurchasesUpdated, including the
     * synthesized OK from handlePurchaseQuery.
     */
    public interface BillingUpdatesListener {
        void onBillingReady();

        void onBillingResponse(int result);

        void onSkuFailed(String sku, int responseCode);

        void onPurchaseCompleted(Purchase purchase);
    }
}
