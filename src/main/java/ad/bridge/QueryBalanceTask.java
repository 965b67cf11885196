/*
 * Asks AdHub for the balance of one currency id when run.
 */
package ad.bridge;

class QueryBalanceTask implements Runnable {
    private final String currencyId;

    QueryBalanceTask(String currencyId) {
        this.currencyId = currencyId;
    }

    @Override
    public void run() {
        com.appsflyer.ad.AdHub.getInstance().queryCurrencyBalance(currencyId);
    }
}
