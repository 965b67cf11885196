/*
 * Callbacks that BillingManager sends to the app for billing errors and completed purchases.
 */
package app.billing;

public interface BillingListener {

    void onReady();

    void onError(int responseCode);

    void onPurchased(String purchaseOriginalJson);

    void onVerifiedPurchase(String purchaseOriginalJson, String signature);
}
