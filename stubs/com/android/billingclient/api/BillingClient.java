// Stand-in for Google Play Billing's BillingClient (com.android.billingclient): a store that sells
// nothing by itself. It answers with what a test registered (nothing by default), answers the
// listeners on the main looper, and a purchase flow buys only what a test's own call set up.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Play Billing, which asks the Play Store, products and owned purchases sit in static lists
 * that every client shares until reset. isFeatureSupported never reports a feature supported (-2
 * once connected), and startConnection never calls onBillingServiceDisconnected. The builder
 * ignores the context and enablePendingPurchases and accepts a null listener. A flow ignores the
 * activity and the account and profile ids, and for any product but the queued purchase's it
 * reports user canceled (1) rather than showing a purchase screen.
 */
public class BillingClient {
    private static final List<SkuDetails> products = new ArrayList<>();
    private static final Map<String, List<Purchase>> owned = new HashMap<>();
    private static Purchase nextPurchase;
    private static int setupResponseCode = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: a product the store knows. */
    public static synchronized void addSkuDetails(SkuDetails details) {
        products.add(details);
    }

    /** Test hook: a purchase the user already owns, of the given type. */
    public static synchronized void addPurchase(String type, Purchase purchase) {
        owned.computeIfAbsent(type, k -> new ArrayList<>()).add(purchase);
    }

    /** Test hook: the purchase that the next purchase flow completes (else the user cancels). */
    public static synchronized void setNextPurchase(Purchase purchase) {
        nextPurchase = purchase;
    }

    /** Test hook: the setup answer (0 connects, 3 is billing unavailable). */
    public static synchronized void setSetupResponseCode(int code) {
        setupResponseCode = code;
    }

    public static synchronized void reset() {
        products.clear();
        owned.clear();
        nextPurchase = null;
        setupResponseCode = 0;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        int code;
        synchronized (BillingClient.class) {
            code = setupResponseCode;
        }
        ready = code == 0;
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(code, "")));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(!ready ? -1 : -2, feature);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(-1, "not connected");
        }
        SkuDetails details = params.skuDetails;
        Purchase bought;
        synchronized (BillingClient.class) {
            bought = nextPurchase != null && nextPurchase.getSkus().contains(details.getSku()) ? nextPurchase : null;
            if (bought != null) {
                nextPurchase = null;
                owned.computeIfAbsent(details.getType(), k -> new ArrayList<>()).add(bought);
            }
        }
        if (bought != null) {
            handler.post(() -> listener.onPurchasesUpdated(new BillingResult(0, ""), Collections.singletonList(bought)));
        } else {
            handler.post(() -> listener.onPurchasesUpdated(new BillingResult(1, "user canceled"), null));
        }
        return new BillingResult(0, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        Purchase purchase = find(params.purchaseToken, false);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        BillingResult result = answer(purchase);
        handler.post(() -> ackListener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        BillingResult result = answer(find(params.purchaseToken, true));
        handler.post(() -> consumeListener.onConsumeResponse(result, params.purchaseToken));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener skuListener) {
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (SkuDetails details : products) {
                if (params.skus.contains(details.getSku()) && details.getType().equals(params.type)) {
                    found.add(details);
                }
            }
        }
        BillingResult result = new BillingResult(ready ? 0 : -1, "");
        handler.post(() -> skuListener.onSkuDetailsResponse(result, ready ? found : null));
    }

    public Purchase.PurchasesResult queryPurchases(String type) {
        synchronized (BillingClient.class) {
            List<Purchase> list = owned.get(type);
            return new Purchase.PurchasesResult(ready ? 0 : -1, ready && list != null ? new ArrayList<>(list) : null);
        }
    }

    // 0 for a purchase that is owned, 8 (item not owned) otherwise, -1 when not connected
    private BillingResult answer(Purchase purchase) {
        return new BillingResult(!ready ? -1 : purchase != null ? 0 : 8, "");
    }

    private Purchase find(String token, boolean remove) {
        synchronized (BillingClient.class) {
            for (List<Purchase> list : owned.values()) {
                for (Purchase purchase : list) {
                    if (ready && purchase.getPurchaseToken().equals(token)) {
                        if (remove) {
                            list.remove(purchase);
                        }
                        return purchase;
                    }
                }
            }
        }
        return null;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
