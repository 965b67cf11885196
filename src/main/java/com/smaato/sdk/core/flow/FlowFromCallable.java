/*
 * Turns a callable into a one-item stream. On the first valid request, its value is emitted and
 * the stream completes. A throwing callable or a null result ends the stream with an error
 * instead.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

class FlowFromCallable<T> extends Flow<T> {

    private final Callable<T> callable;

    FlowFromCallable(Callable<T> callable) {
        this.callable = callable;
    }

    @Override
    void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        downstream.onSubscribe(new FromCallableSubscription<>(downstream, callable));
    }

    private static class FromCallableSubscription<T> implements Subscription {

        private final Subscriber<? super T> downstream;
        private final Callable<T> callable;
        /**
         * Set before the call, so a request made from inside onNext, or any later request, does
         * nothing.
         */
        private boolean requested;
        private volatile boolean cancelled;

        FromCallableSubscription(Subscriber<? super T> downstream, Callable<T> callable) {
            this.downstream = downstream;
            this.callable = callable;
        }

        @Override
        public void request(long n) {
            // The callable is called inside request, not at subscribe time, so it does not run
            // until downstream asks. Later requests find it already called.
            if (SubscriptionHelper.validateRequest(downstream, n) && !requested) {
                requested = true;
                T value;
                try {
                    value = callable.call();
                } catch (Throwable t) {
                    Exceptions.report(t);
                    downstream.onError(t);
                    return;
                }

                if (value == null) {
                    downstream.onError(new NullPointerException("The value from producer is null"));
                    return;
                }

                downstream.onNext(value);
                // Cancellation is checked only here. A cancel made from within onNext stops
                // completion. A cancel before the first request still lets the callable run and
                // its value go out, but no onComplete follows.
                if (!cancelled) {
                    downstream.onComplete();
                }
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
