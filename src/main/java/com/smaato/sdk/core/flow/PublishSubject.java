/*
 * Each PublishSubscription shares the subject's subscriber queue and removes itself from it on
 * cancel. Its request only checks the amount, because items are pushed without counting demand.
 * The terminal methods deliver the signal, clear the queue and set done, while onNext runs without
 * the lock. lastValue reports the item last delivered.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Optional;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import static com.smaato.sdk.core.flow.SubscriptionHelper.validateRequest;

/**
 * Hot subject. Items reach only the subscribers registered at that moment. Subscribers added after
 * termination receive only the terminal signal. Subscribing and terminating hold the subject's
 * lock, so a subscriber is either registered before the terminal signal goes out or sees done.
 */
class PublishSubject<T> extends Subject<T> {

    /**
     * A concurrent queue, because onNext iterates it without the lock while cancel may remove
     * entries.
     */
    private Queue<PublishSubscription<? super T>> subscribers = new ConcurrentLinkedQueue<>();

    private volatile boolean done;

    private volatile Throwable error;

    private volatile T latestValue;

    @Override
    @NonNull
    public Optional<T> lastValue() {
        // Wraps latestValue, the item most recently handed to a registered subscriber.
        return Optional.of(latestValue);
    }

    @Override
    public synchronized void onComplete() {
        if (done) {
            return;
        }
        for (PublishSubscription<? super T> subscription : subscribers) {
            subscription.onComplete();
        }
        subscribers.clear();
        // done is set under the lock, after delivery and clearing, so a subscribe waiting on the
        // lock sees it and gets the stored terminal signal.
        done = true;
    }

    @Override
    public synchronized void onError(@NonNull Throwable t) {
        if (done) {
            return;
        }
        if (error != null) {
            FlowPlugins.onError(t);
            return;
        }

        error = t;
        for (PublishSubscription<? super T> subscription : subscribers) {
            subscription.onError(t);
        }
        subscribers.clear();
        done = true;
    }

    @Override
    public void onNext(@NonNull T t) {
        if (done) {
            return;
        }
        for (PublishSubscription<? super T> subscription : subscribers) {
            // latestValue is written inside the loop, so an item pushed while nobody is registered
            // leaves lastValue unchanged.
            latestValue = t;
            subscription.onNext(t);
        }
    }

    @Override
    synchronized void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        final PublishSubscription<T> subscription = new PublishSubscription<>(downstream, subscribers);
        downstream.onSubscribe(subscription);
        try {
            if (done) {
                if (error != null) {
                    subscription.onError(error);
                } else {
                    subscription.onComplete();
                }
            } else if (!subscription.cancelled) {
                // Registration happens only while not done, and not for a subscriber that
                // cancelled in onSubscribe.
                subscribers.add(subscription);
            }
        } catch (Throwable t) {
            // A non-fatal exception thrown by the downstream during onSubscribe or the terminal
            // signal is sent back to it as onError.
            Exceptions.throwIfFatal(t);
            downstream.onError(t);
        }
    }

    private static class PublishSubscription<T> implements Subscription {

        private final Subscriber<? super T> downstream;

        private final Queue<?> subscribers;

        private volatile boolean cancelled;

        PublishSubscription(Subscriber<? super T> downstream, Queue<?> subscribers) {
            this.downstream = downstream;
            this.subscribers = subscribers;
        }

        @Override
        public void cancel() {
            cancelled = true;
            subscribers.remove(this);
        }

        void onComplete() {
            downstream.onComplete();
        }

        void onError(@NonNull Throwable t) {
            downstream.onError(t);
        }

        void onNext(@NonNull T v) {
            downstream.onNext(v);
        }

        @Override
        public void request(long n) {
            // Only validates the amount: zero or a negative number yields an error. Items are
            // never held back for lack of requests.
            validateRequest(downstream, n);
        }
    }
}
