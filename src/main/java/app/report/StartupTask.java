package app.report;

class StartupTask implements Runnable {
	final ReportConnection owner;

	StartupTask(ReportConnection cxn) {
		this.owner = cxn;
	}

	@Override
	public void run() {
		owner.requestFlush();
		owner.scheduleTimeout();
	}
}
