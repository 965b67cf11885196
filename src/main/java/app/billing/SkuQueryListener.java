/*
 * Handles the answer to a sku details query for one sku type on behalf of BillingManager. A
 * non-zero response code is logged with the code and the debug message; otherwise the success and
 * the item count are logged and the owner's queried and purchased flags for that type are set.
 * Once both the in-app and the subscription queried flags are set, BillingState's listener is told
 * via onReady.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import codec.StringDecoder;

class SkuQueryListener implements SkuDetailsResponseListener {

    final BillingManager owner;
    final String skuType;

    SkuQueryListener(BillingManager owner, String skuType) {
        this.owner = owner;
        this.skuType = skuType;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult responseData, List<SkuDetails> data) {
        // A null result counts as success: only a non-null result with a non-zero code takes the
        // error branch.
        if (responseData != null && responseData.getResponseCode() != 0) {
            Log.d(StringDecoder.decrypt(
                    new byte[]{},
                    ""
            ), StringDecoder.decrypt(
                    new byte[]{},
                    ""
            ) + skuType + StringDecoder.decrypt(new byte[]{}, "") + responseData.getResponseCode()
                    + StringDecoder.decrypt(new byte[]{}, "") + responseData.getDebugMessage());
        } else {
            Log.d(StringDecoder.decrypt(
                    new byte[]{},
                    ""
            ), StringDecoder.decrypt(new byte[]{}, "") + skuType);
            // The list may be null even on success; then only the count log is skipped.
            if (data != null) {
                Log.d(StringDecoder.decrypt(
                        new byte[]{},
                        ""
                ), StringDecoder.decrypt(new byte[]{}, "") + data.size());
            }

            // Any sku type other than the one matched here is treated as a subscription query. On
            // the error branch no flag changes, so onReady fires there only if both types were
            // already flagged by earlier responses, and then it fires again.
            if (TextUtils.equals(skuType, StringDecoder.decrypt(new byte[]{}, "")))
                owner.inAppQueried = owner.inAppPurchased = true;
            else owner.subsQueried = owner.subsPurchased = true;
        }

        // Notify once both product types have finished querying
        if (owner.inAppQueried && owner.subsQueried)
            BillingState.listener.onReady();
    }
}
