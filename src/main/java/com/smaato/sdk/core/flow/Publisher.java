/*
 * A source that accepts a Subscriber to deliver its values to.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

public interface Publisher<T> {
    void subscribe(@NonNull Subscriber<? super T> subscriber);
}
