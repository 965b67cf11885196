/*
 * Runs two purchase queries through QueryPurchasesTask, each for a sku type decoded from a string,
 * one after the other.
 */
package app.billing;

import codec.StringDecoder;

class RefreshPurchasesTask implements Runnable {
    final BillingManager2 client;

    RefreshPurchasesTask(BillingManager2 client) {
        this.client = client;
    }

    @Override
    public void run() {
        // run is called directly, so both queries happen on the caller's thread in this order.
        new QueryPurchasesTask(client, StringDecoder.decode(new byte[]{}, "")).run();
        new QueryPurchasesTask(client, StringDecoder.decode(new byte[]{}, "")).run();
    }
}
