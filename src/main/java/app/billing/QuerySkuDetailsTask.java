/*
 * Runnable that builds SkuDetailsParams from the stored SKU list and type and runs
 * querySkuDetailsAsync on the client's billingClient. The response goes to a SkuDetailsListener
 * wrapping this task. That listener caches the results in the client and then calls the stored
 * listener.
 */
package app.billing;

import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

class QuerySkuDetailsTask implements Runnable {
    final BillingManager2 client;
    final List skus;
    final String skuType;
    final SkuDetailsResponseListener listener;

    QuerySkuDetailsTask(BillingManager2 client,
                        List skus,
                        String skuType,
                        SkuDetailsResponseListener listener) {
        this.client = client;
        this.skus = skus;
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override
    public void run() {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skus).setType(skuType);
        client.billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsListener(this));
    }
}
