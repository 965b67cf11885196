/*
 * Consume callback that, on response code 0, adds the purchase to processedPurchases, passes it to
 * the client's listener and reports it through trackPurchase; other codes do nothing.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import codec.StringDecoder;

class PurchaseConsumeListener implements ConsumeResponseListener {

    final BillingManager2 client;
    final Purchase purchase;

    PurchaseConsumeListener(BillingManager2 client, Purchase purchase) {
        this.client = client;
        this.purchase = purchase;
    }

    @Override
    public void onConsumeResponse(BillingResult result, String outToken) {
        if (result.getResponseCode() == 0) {
            client.processedPurchases.add(purchase);
            client.listener.onPurchaseCompleted(purchase);

            BillingLog.verbose(StringDecoder.decrypt(
                    new byte[]{},
                    ""), StringDecoder.decrypt(
                    new byte[]{},
                    "") + purchase.getOriginalJson());
            // Unlike the acknowledgement path, tracking here does not require an order id.
            client.trackPurchase(purchase, StringDecoder.decrypt(
                    new byte[]{},
                    ""));
        }
    }
}
