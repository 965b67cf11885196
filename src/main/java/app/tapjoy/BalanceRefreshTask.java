/*
 * A Runnable that asks the shared adapter for the current currency balance whenever the
 * main-thread handler runs it.
 */
package app.tapjoy;

class BalanceRefreshTask implements Runnable {
    final TapjoyAdapter adapter;

    BalanceRefreshTask( TapjoyAdapter tapjoyAdapter) {
        adapter = tapjoyAdapter;
    }

    @Override
    public void run() {
        adapter.requestCurrencyBalance();
    }
}
