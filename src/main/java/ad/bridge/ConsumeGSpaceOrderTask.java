/*
 * Defers an AdHub consumeGSpaceOrder call for one placement until some thread runs this Runnable.
 */
package ad.bridge;

class ConsumeGSpaceOrderTask implements Runnable {
    private final String placementId;

    ConsumeGSpaceOrderTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().consumeGSpaceOrder(placementId);
    }
}
