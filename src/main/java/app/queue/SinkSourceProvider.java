package app.queue;

import stream.BufferedSource;

/**
 * Exposes a typed BufferedSource from the stream package through one accessor.
 */
public interface SinkSourceProvider<T> {
    BufferedSource<T> source();
}
