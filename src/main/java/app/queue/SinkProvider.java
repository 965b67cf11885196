package app.queue;

import stream.Sink;

/**
 * Exposes a typed Sink from the stream package through one accessor.
 */
public interface SinkProvider<T> {
    Sink<T> sink();
}
