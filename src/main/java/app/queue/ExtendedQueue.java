package app.queue;

import lifecycle.Closeable;

/**
 * Combines the SyncMode queue contract with Closeable so that the queue can be shut down.
 */
public interface ExtendedQueue<T> extends SyncMode<T>, Closeable {
}
