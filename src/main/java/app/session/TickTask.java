/*
 * Ticks the tracker while its session is active; otherwise it stops the repost chain.
 */
package app.session;

class TickTask implements Runnable {

    final SessionTracker tracker;

    TickTask(SessionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (!tracker.sessionActive) return;
        tracker.tick();
    }
}
