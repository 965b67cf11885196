/*
 * Receives SKU details for a QuerySkuDetailsTask, caches each in the client's skuDetails map keyed
 * by SKU, and then forwards the response to the task's own listener.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import codec.StringDecoder;

class SkuDetailsListener implements SkuDetailsResponseListener {

    final QuerySkuDetailsTask parent;

    SkuDetailsListener(QuerySkuDetailsTask task) {
        this.parent = task;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult responseData, List<SkuDetails> skuDetails) {
        // Caching happens only for code 0 with a non-null list; the forward below runs either way,
        // so the task's listener also sees failures.
        if (responseData.getResponseCode() == 0 &&
                skuDetails != null) {
            // Holds the map's lock for the whole batch; a later response replaces the entry for
            // any SKU already cached.
            synchronized (parent.client.skuDetails) {
                for (SkuDetails skuDetail : skuDetails) {
                    BillingLog.debug(StringDecoder.decrypt(
                            new byte[]{},
                            ""), StringDecoder.decrypt(
                            new byte[]{}, "") + skuDetail);
                    parent.client.skuDetails.put(skuDetail.getSku(), skuDetail);
                }
            }
        }

        parent.listener.onSkuDetailsResponse(responseData, skuDetails);
    }
}
