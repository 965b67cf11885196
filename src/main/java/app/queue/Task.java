package app.queue;

import java.util.concurrent.Callable;

/**
 * Narrows Callable.call so that callers handle no checked exception.
 */
public interface Task<T> extends Callable<T> {
    @Override
    T call();
}
