package app.queue;

import stream.Buffer;

/**
 * Exposes a typed Buffer from the stream package through one accessor.
 */
public interface BufferProvider<T> {
    Buffer<T> buffer();
}
