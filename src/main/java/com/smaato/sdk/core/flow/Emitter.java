/*
 * Receives pushed values, an error or a completion signal for stream elements.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

public interface Emitter<T> {
    void onNext(@NonNull T value);

    void onError(@NonNull Throwable t);

    void onComplete();
}
