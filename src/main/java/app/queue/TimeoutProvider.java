package app.queue;

import stream.Timeout;

/**
 * Exposes a typed Timeout from the stream package through one accessor.
 */
public interface TimeoutProvider<T> {
    Timeout<T> timeout();
}
