/*
 * Minimal queue contract where offer adds a non-null element, poll may return null or throw a
 * checked exception, and isEquivalent compares two elements.
 */
package app.queue;

import annotations.NonNull;
import annotations.Nullable;

///--------------- QUEUE TYPES ---------------///

public interface BaseQueue<T> {

    void clear();

    boolean isEquivalent(@NonNull T first, @NonNull T second);

    boolean isEmpty();

    boolean offer(@NonNull T element);

    @Nullable
    T poll() throws Exception;

}
