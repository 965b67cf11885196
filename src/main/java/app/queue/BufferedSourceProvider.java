package app.queue;

/**
 * Exposes a typed upstream Source through its single source accessor.
 */
public interface BufferedSourceProvider<T> {
    upstream.Source<T> source();
}
