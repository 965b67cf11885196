/*
 * Combines the SyncMode flag contract with the upstream Queue type.
 */
package app.queue;

public interface BoundedQueue<T> extends SyncMode<T>, upstream.Queue {
}
