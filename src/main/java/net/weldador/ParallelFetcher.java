/*
 * Gives every host its own request, all reporting to one shared ProbeListener, and weights the
 * hosts by arrival order once the requests settle. updateState is meant to be called as requests
 * change, and its finishing step runs at most once.
 */
package net.weldador;

import codec.StringDecoder;

public class ParallelFetcher extends FetchStrategy {
    private boolean stopped;
    http.RequestListener listener = new ProbeListener(this);
    int roundCounter = 0;
    int successes;

    ParallelFetcher(final ServerPool manager) {
        super(manager);
    }

    final void updateState() {
        // Once stopped, later calls return here, so weights are set and the history is saved only
        // once.
        if (this.stopped) {
            return;
        }
        int n = 0;
        for (final Host t : this.hosts) {
            if (t.request.getState() == AdLoader.State.RUNNING) {
                ++n;
            }
        }

        // Once the winner is known and at most one request still runs, or none runs, weight the hosts by arrival order
        if ((this.finished && n <= 1) || n == 0) {
            this.stopped = true;
            final Host[] hostArray = this.hosts;
            for (int length = hostArray.length, j = 0; j < length; ++j) {
                final Host host = hostArray[j];
                if (host.order != 0 && host.order != this.hosts.length) {
                    // Earlier arrivals weigh more: with 4 hosts and 1 success, order 1 gives
                    // 8-1-1-1 = 5 and order 3 gives 3, while orders 0 and 4 keep their weight.
                    host.sample.setWeight(this.hosts.length * 2 - host.order - this.successes - 1);
                }
                if (host != this.activeHost) {
                    host.request.cancel();
                }
            }
            this.manager.saveHistory();
        }
    }

    @Override
    public void start() {
        super.start();
        for (Host h: hosts) {
            // Runs after super.start(); each host gets a new loader tied to the shared listener.
            h.request = new AdLoader(h.url, listener);
        }
    }

    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

}
