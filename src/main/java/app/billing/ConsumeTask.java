/*
 * Runnable that consumes one purchase token through the client's billingClient and reports to the
 * stored listener.
 */
package app.billing;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;

class ConsumeTask implements Runnable {
    final BillingManager2 client;
    final String purchaseToken;
    final ConsumeResponseListener listener;

    ConsumeTask(BillingManager2 client, String purchaseToken, ConsumeResponseListener listener) {
        this.client = client;
        this.purchaseToken = purchaseToken;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The client's billingClient field is read when run executes, not when the task is
        // constructed.
        ConsumeParams.Builder params = ConsumeParams.newBuilder();
        params.setPurchaseToken(purchaseToken);
        client.billingClient.consumeAsync(params.build(), listener);
    }
}
