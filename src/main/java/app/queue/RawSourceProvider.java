package app.queue;

import stream.RawSource;

/**
 * Exposes an untyped RawSource from the stream package through one accessor.
 */
public interface RawSourceProvider {
    RawSource source();
}
