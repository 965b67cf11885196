/*
 * Runnable posted by BillingFacade.launchOnUiThread that starts the purchase flow with the stored
 * SKU, payload and extra info, discarding the boolean result.
 */
package app.billing;

class LaunchFlowTask implements Runnable {

    final String sku;

    final String developerPayload;
    final String extraInfo;

    LaunchFlowTask(String sku, String developerPayload, String extraInfo) {
        this.sku = sku;
        this.developerPayload = developerPayload;
        this.extraInfo = extraInfo;
    }

    @Override
    public void run() {
        BillingManager.getInstance().launchPurchaseFlow(sku, developerPayload, extraInfo);
    }
}
