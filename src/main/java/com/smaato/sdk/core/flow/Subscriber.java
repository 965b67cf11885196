/*
 * Receives a subscription first, then values, an error or a completion signal.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

public interface Subscriber<T> {
    void onSubscribe(@NonNull Subscription subscription);

    void onNext(@NonNull T value);

    void onError(@NonNull Throwable t);

    void onComplete();
}
