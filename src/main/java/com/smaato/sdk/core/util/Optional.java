/*
 * Wraps a value that may be null: of accepts null as well, isPresent tells whether a value is
 * held, and get returns it or null without throwing.
 */
package com.smaato.sdk.core.util;

import androidx.annotation.Nullable;

/**
 * A value that may be absent (null).
 */
public final class Optional<T> {

    @Nullable
    private final T value;

    private Optional(@Nullable T value) {
        this.value = value;
    }

    public static <T> Optional<T> of(@Nullable T value) {
        return new Optional<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    @Nullable
    public T get() {
        return value;
    }
}
