/*
 * Queries the purchases of one sku type on BillingManager2's billing client and hands the result
 * to handlePurchaseQuery; when the client is still null it does nothing.
 */
package app.billing;

class QueryPurchasesTask implements Runnable {
    final BillingManager2 client;
    final String skuType;

    QueryPurchasesTask(BillingManager2 client, String skuType) {
        this.client = client;
        this.skuType = skuType;
    }

    @Override
    public void run() {
        if (client.billingClient != null) {
            client.handlePurchaseQuery(client.billingClient.queryPurchases(skuType));
        }
    }
}
