package app.queue;

import annotations.Nullable;

/**
 * Narrows poll so that callers handle no checked exception; it may return null.
 */
public interface PollableQueue<T> extends BaseQueue<T> {
    @Nullable
    @Override
    T poll();
}
