/*
 * Records how BillingClient's connection setup ended on BillingManager2: the response code is
 * stored, connected is true only for code 0, and only then does the start callback run. A
 * disconnect clears connected without touching the stored code.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

class StartConnectionListener implements BillingClientStateListener {

    final BillingManager2 client;
    final Runnable startedCallback;

    StartConnectionListener(BillingManager2 client, Runnable startedCallback) {
        this.client = client;
        this.startedCallback = startedCallback;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        client.connectionState = result.getResponseCode();
        client.connected = client.connectionState == 0;
        // A null callback is allowed and simply skipped.
        if (client.connected && startedCallback != null) {
            startedCallback.run();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        client.connected = false;
    }
}
