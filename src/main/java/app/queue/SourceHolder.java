package app.queue;

import stream.Source;

/**
 * Exposes a typed Source from the stream package through one accessor.
 */
public interface SourceHolder<T> {
    Source<T> source();
}
