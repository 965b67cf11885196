/*
 * Buffers pushed items in a bounded queue that evicts the oldest item when full, and sends each
 * live item to the registered ReplaySubscriptions. Every signal and every subscribe holds the
 * subject's lock. A subscription shares the subscriber queue and removes itself from it on cancel.
 * A subscriber that arrives after termination still gets the buffered items before the stored
 * terminal signal.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Optional;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import static com.smaato.sdk.core.flow.SubscriptionHelper.validateRequest;

/**
 * Keeps the last capacity items and replays them to each new subscriber, before live items or the
 * terminal signal. Signals and subscribing hold the subject's lock, so no item or terminal signal
 * falls between a subscriber's replay and its registration.
 */
class ReplaySubject<T> extends Subject<T> {

    private Queue<ReplaySubscription<? super T>> subscribers = new ConcurrentLinkedQueue<>();

    /**
     * Holds at most capacity items, oldest first. subscribeActual also reads it for the replay.
     */
    private final Queue<T> queue = new ConcurrentLinkedQueue<>();

    private final int capacity;

    private volatile boolean done;

    private volatile Throwable error;

    private volatile T latestValue;

    ReplaySubject(int capacity) {
        this.capacity = capacity;
    }

    @NonNull
    @Override
    public Optional<T> lastValue() {
        return Optional.of(latestValue);
    }

    @Override
    public synchronized void onComplete() {
        if (done) {
            return;
        }
        for (ReplaySubscription<? super T> subscription : subscribers) {
            subscription.onComplete();
        }
        subscribers.clear();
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
        for (ReplaySubscription<? super T> subscription : subscribers) {
            subscription.onError(t);
        }
        subscribers.clear();
        done = true;
    }

    @Override
    public synchronized void onNext(@NonNull T t) {
        if (done) {
            return;
        }
        boolean added;
        try {
            // Example with capacity 2: after A, B and C the queue holds B and C, and a new
            // subscriber is replayed B then C. With a capacity of zero or less, remove on the
            // empty queue throws NoSuchElementException, and the catch ends the subject with that
            // error.
            if (queue.size() >= capacity) {
                queue.remove();
            }
            added = queue.offer(t);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // Calling onError while holding the lock works because Java monitors are re-entrant.
            onError(ex);
            return;
        }
        if (added) {
            for (ReplaySubscription<? super T> subscription : subscribers) {
                // latestValue is written inside the loop, so with no subscribers lastValue keeps
                // its old value even though the item is buffered.
                latestValue = t;
                subscription.onNext(t);
            }
        }
    }

    @Override
    synchronized void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        final ReplaySubscription<T> subscription = new ReplaySubscription<>(downstream, subscribers);
        downstream.onSubscribe(subscription);
        try {
            for (T entry : queue) {
                subscription.onNext(entry);
            }
            if (done) {
                if (error != null) {
                    subscription.onError(error);
                } else {
                    subscription.onComplete();
                }
            } else if (!subscription.cancelled) {
                subscribers.add(subscription);
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            // A non-fatal exception thrown by the downstream during replay or the terminal signal
            // is sent back to it as onError.
            downstream.onError(t);
        }

    }

    private static class ReplaySubscription<T> implements Subscription {

        private final Subscriber<? super T> downstream;

        private final Queue<?> subscribers;

        private volatile boolean cancelled;

        ReplaySubscription(Subscriber<? super T> downstream, Queue<?> subscribers) {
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
            // A subscriber that cancels during the replay gets no more of it.
            if (!cancelled) {
                downstream.onNext(v);
            }
        }

        @Override
        public void request(long n) {
            // Only checks the amount, and a non-positive request produces an error. Neither replay
            // nor live delivery is limited by demand.
            validateRequest(downstream, n);
        }
    }

}
