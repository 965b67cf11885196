/*
 * Acknowledgement callback that, on success, adds the purchase to the client's processedPurchases
 * and hands it to the client's listener. It then logs the purchase JSON. It calls trackPurchase
 * only when the purchase has a non-empty order id.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import codec.StringDecoder;

class PurchaseAckListener implements AcknowledgePurchaseResponseListener {

    final BillingManager2 client;
    final Purchase purchase;

    PurchaseAckListener(BillingManager2 client, Purchase purchase) {
        this.client = client;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        // A null result or any code other than 0 stops here, so the purchase is neither recorded
        // nor reported.
        if (result == null || result.getResponseCode() != 0) {
            return;
        }

        client.processedPurchases.add(purchase);
        client.listener.onPurchaseCompleted(purchase);

        BillingLog.verbose(StringDecoder.decrypt(
                new byte[]{},
                ""), StringDecoder.decrypt(
                new byte[]{},
                "") + purchase.getOriginalJson());

        Purchase obj = purchase;

        if (obj != null && !TextUtils.isEmpty(obj.getOrderId())) {
            client.trackPurchase(purchase, StringDecoder.decrypt(
                    new byte[]{},
                    ""));
        }
    }
}
