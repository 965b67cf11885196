/*
 * Subscribes to the source on a given Executor, while the downstream gets its Subscription at once
 * on the caller's thread. Requests made before the source subscribes are summed in requested and
 * passed on when the upstream arrives. Later requests go straight through. Items and terminal
 * signals are forwarded on whatever thread the source uses.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import static com.smaato.sdk.core.flow.Exceptions.throwIfFatal;
import static com.smaato.sdk.core.flow.SubscriptionHelper.addRequested;
import static com.smaato.sdk.core.flow.SubscriptionHelper.produced;
import static com.smaato.sdk.core.flow.SubscriptionHelper.setOnce;
import static com.smaato.sdk.core.flow.SubscriptionHelper.validateRequest;

class FlowSubscribeOn<T> extends Flow<T> {

    private static class SubscribeOnSubscriber<T> implements Subscriber<T>, Subscription {

        /**
         * Starts as null rather than EMPTY, and null marks an upstream that has not arrived yet.
         */
        private final AtomicReference<Subscription> upstream = new AtomicReference<>();

        private final AtomicLong requested = new AtomicLong();

        private final Subscriber<? super T> downstream;

        SubscribeOnSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void cancel() {
            // Cancelling before the upstream arrives stores the cancelled marker. The later
            // setOnce then fails and cancels that subscription at once.
            SubscriptionHelper.cancelUpstream(upstream);
        }

		@Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(@NonNull Throwable error) {
            downstream.onError(error);
        }

        @Override
        public void onNext(@NonNull T value) {
            downstream.onNext(value);
            produced(requested, 1L);
        }

        @Override
        public void onSubscribe(@NonNull Subscription subscription) {
            // Only the first subscription is kept. setOnce cancels any later one. The lock keeps a
            // request made meanwhile on another thread from being both forwarded and counted here.
            final long r;
            synchronized (this) {
                r = setOnce(upstream, subscription) ? requested.get() : 0L;
            }
            if (r > 0L) {
                subscription.request(r);
            }
        }

        @Override
        public void request(long n) {
            if (validateRequest(downstream, n)) {
                final Subscription subscription;
                synchronized (this) {
                    addRequested(requested, n);
                    subscription = upstream.get();
                }
                // Null means the source has not subscribed yet. The amount is already counted, and
                // onSubscribe will request it.
                if (subscription != null) {
                    subscription.request(n);
                }
            }
        }
    }

    private final Executor executor;

    private final Publisher<T> source;

    FlowSubscribeOn(Publisher<T> source, Executor executor) {
        this.source = source;
        this.executor = executor;
    }

    @Override
    void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        final SubscribeOnSubscriber<T> wrapper = new SubscribeOnSubscriber<>(subscriber);
        // Downstream gets the wrapper before the task is queued, so its requests and cancel are
        // recorded even if the executor runs the task later.
        subscriber.onSubscribe(wrapper);
        try {
            executor.execute(() -> source.subscribe(wrapper));
        } catch (Throwable t) {
            throwIfFatal(t);
            // If the executor refuses or fails to run the task, the error goes to the subscriber
            // directly.
            subscriber.onError(t);
        }
    }
}
