package app.queue;

import stream.TypedSource;

/**
 * Exposes a typed TypedSource from the stream package through one accessor.
 */
public interface TypedSourceProvider<T> {
    TypedSource<T> source();
}
