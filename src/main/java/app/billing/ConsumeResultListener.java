/*
 * Consume callback that passes the token and response code to the client listener's onSkuFailed
 * for every result, success included.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

class ConsumeResultListener implements ConsumeResponseListener {

    final BillingManager2 client;

    ConsumeResultListener(BillingManager2 client) {
        this.client = client;
    }

    @Override
    public void onConsumeResponse(BillingResult result, String outToken) {
        client.listener.onSkuFailed(outToken, result.getResponseCode());
    }
}
