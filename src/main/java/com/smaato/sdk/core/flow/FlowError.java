/*
 * Gives each subscriber an empty subscription and then, without waiting for a request, an error
 * from the supplier. If the supplier throws, downstream gets that error instead.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

class FlowError<T> extends Flow<T> {

    private final Callable<? extends Throwable> errorSupplier;

    FlowError(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        downstream.onSubscribe(new EmptySubscription(this));
        try {
            downstream.onError(errorSupplier.call());
        } catch (Throwable t) {
            Exceptions.report(t);
            downstream.onError(t);
        }
    }
}
