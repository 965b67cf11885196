package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Optional;

/**
 * A Flow that is also fed from outside, as an Emitter.
 */
public abstract class Subject<T> extends Flow<T> implements Emitter<T> {

    @NonNull
    public abstract Optional<T> lastValue();

    @NonNull
    public static <T> Subject<T> publish() {
        return new PublishSubject<>();
    }

    @NonNull
    public static <T> Subject<T> replay(int capacity) {
        return new ReplaySubject<>(capacity);
    }
}
