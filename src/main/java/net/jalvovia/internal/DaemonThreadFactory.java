/*
 * Creates threads that all share one fixed name and the daemon flag given to the constructor.
 */
package net.jalvovia.internal;

import java.util.concurrent.ThreadFactory;

class DaemonThreadFactory implements ThreadFactory {
    final String name;
    final boolean daemon;

    DaemonThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        // Daemon threads do not keep the JVM alive after the non-daemon threads finish.
        thread.setDaemon(daemon);
        return thread;
    }
}
