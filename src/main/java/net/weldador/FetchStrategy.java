/*
 * Base for fetch strategies. start builds a Host per URL from the ServerPool, with its summed
 * history weight and a newly recorded Sample, then sorts them with ByWeightComparator into hosts.
 * Subclasses start requests on those hosts, and their listeners set finished and activeHost.
 * checkAllDone tells the pool when no host can still succeed, and getName labels the strategy in
 * the pool's log.
 */
package net.weldador;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FetchStrategy {
    Host activeHost;
    protected final ServerPool manager;
    protected Host[] hosts;
    protected boolean finished = false;

    FetchStrategy(final ServerPool manager) {
        this.manager = manager;
    }

    public void start() {
        final String[] urls = this.manager.urls;
        final List<Host> list = new ArrayList<Host>();
        for (final String s : urls) {
            final Host host = new Host();
            host.url = s;
            host.weight = this.manager.getWeight(s);
            // Each start call appends one new Sample per URL to the pool's history, so a URL keeps
            // one sample per run up to the pool's cap.
            host.sample = this.manager.recordAttempt(s);
            list.add(host);
        }
        Collections.sort(list, new ByWeightComparator(this));
        // Sized from urls.length, so toArray fills this array in sorted order rather than
        // allocating a new one.
        this.hosts = new Host[urls.length];
        list.toArray(this.hosts);
    }

    // Reports exhaustion once every host's request has ended without success
    protected void checkAllDone() {
        // Null slots and hosts without a request never count, so nothing is reported while any
        // host is unlaunched; e.g. 3 hosts with 2 failed and 1 not yet started report nothing.
        int n = 0;
        for (int i = 0; i < this.hosts.length; ++i) {
            if (this.hosts[i] != null && this.hosts[i].request != null && (this.hosts[i].request.getState() == AdLoader.State.CANCELLED || this.hosts[i].request.getState() == AdLoader.State.FAILED)) {
                ++n;
            }
        }
        if (n == this.hosts.length) {
            this.manager.onAllFailed(this);
        }
    }

    abstract String getName();

    /**
     * attempt is the host's launch index, order the rank in which it answered, and weight its
     * summed history.
     */
    class Host {
        AdLoader request;
        public ServerPool.Sample sample;
        String url;
        public int weight;
        public int attempt;
        public int order;
    }
}
