/*
 * Adapts three callbacks into a Subscriber that asks for an unbounded stream at once. A throwing
 * onNext callback cancels the upstream and goes to the error callback. A throwing error callback
 * goes to FlowPlugins, unless the throwable is fatal.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

class CallbackSubscriber<T> implements Subscriber<T> {

    private final Action1<? super T> onNext;

    private final Action1<? super Throwable> onError;

    private final Action0 onCompleteAction;

    /**
     * Set in onSubscribe, which must come before any onNext, because a failing onNext cancels it.
     */
    private Subscription upstream;

    CallbackSubscriber(Action1<? super T> onNext, Action1<? super Throwable> onError, Action0 onCompleteAction) {
        this.onNext = onNext;
        this.onError = onError;
        this.onCompleteAction = onCompleteAction;
    }

    @Override
    public void onComplete() {
        try {
            onCompleteAction.invoke();
        } catch (Throwable t) {
            // A failing completion callback is reported through the error callback, like any other
            // failure.
            onError(t);
        }
    }

    @Override
    public void onError(@NonNull Throwable t) {
        try {
            onError.invoke(t);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            FlowPlugins.onError(ex);
        }
    }

    @Override
    public void onNext(@NonNull T value) {
        try {
            onNext.invoke(value);
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            upstream.cancel();
            onError(t);
        }
    }

    @Override
    public void onSubscribe(@NonNull Subscription subscription) {
        upstream = subscription;
        // Long.MAX_VALUE asks for every item in one request, so this subscriber applies no
        // backpressure.
        subscription.request(Long.MAX_VALUE);
    }
}
