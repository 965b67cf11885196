/*
 * Asks the owning OfflineBackend to flush, then schedules its timeout, in that order.
 */
package app.report;

class StartupTask implements Runnable {
	final OfflineBackend owner;

	StartupTask(OfflineBackend cxn) {
		this.owner = cxn;
	}

	@Override
	public void run() {
		owner.requestFlush();
		owner.scheduleTimeout();
	}
}
