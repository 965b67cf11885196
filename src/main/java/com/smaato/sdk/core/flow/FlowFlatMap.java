/*
 * Maps each item of the outer source to an inner publisher, subscribes to it and merges every
 * inner's items into one downstream stream under downstream's demand. FlatMapSubscriber is both
 * the outer subscriber and the subscription handed to downstream. Each InnerSubscriber asks its
 * publisher for everything, buffers the items in its own queue and calls drain on the parent.
 * drain, synchronized on the parent, moves buffered items downstream while demand remains, and
 * ends the stream once the outer source and all listed inners are done. An error from any inner or
 * from the outer source cancels everything and becomes the terminal signal.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

class FlowFlatMap<T, U> extends Flow<U> {

    private final Publisher<T> source;
    private final Function1<? super T, ? extends Publisher<? extends U>> mapper;

    FlowFlatMap(Publisher<T> source, Function1<? super T, ? extends Publisher<? extends U>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    void subscribeActual(@NonNull Subscriber<? super U> downstream) {
        source.subscribe(new FlatMapSubscriber<>(downstream, mapper));
    }

    private static class InnerSubscriber<U> implements Subscriber<U>, Disposable {

        /**
         * Holds the inner's subscription once, so dispose can cancel through it.
         */
        private final AtomicReference<Subscription> upstream = new AtomicReference<>();
        /**
         * Items waiting for downstream demand. The inner is asked for Long.MAX_VALUE, so this
         * queue absorbs the gap between what it produces and what downstream has requested.
         */
        private final Queue<U> buffer = new ConcurrentLinkedQueue<>();
        private final FlatMapSubscriber<?, U> parent;

        /**
         * Read by the parent's drain and done(). An inner counts as finished only when this is set
         * and its buffer is empty.
         */
        private volatile boolean done;

        InnerSubscriber(FlatMapSubscriber<?, U> parent) {
            this.parent = parent;
        }

        @Override
        public void dispose() {
            SubscriptionHelper.cancelUpstream(upstream);
        }

        @Override
        public void onComplete() {
            done = true;
            parent.drain();
        }

        @Override
        public void onError(@NonNull Throwable t) {
            // cancelAll empties the parent's list, so the following onError finds no inners to
            // wait for, and done() reports finished with the error set.
            done = true;
            parent.cancelAll();
            parent.onError(t);
        }

        @Override
        public void onNext(@NonNull U o) {
            // ConcurrentLinkedQueue.offer returns true for a non-null item, so each item triggers
            // a drain pass, which emits it only if demand is left.
            if (buffer.offer(o)) {
                parent.drain();
            }
        }

        @Override
        public void onSubscribe(@NonNull Subscription s) {
            if (SubscriptionHelper.setOnce(upstream, s)) {
                // The inner is not throttled here. Downstream demand is enforced in drain instead.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void addTo(@NonNull Collection<Disposable> collection) {
            DisposableHelper.addTo(this, collection);
        }
    }

    private static class FlatMapSubscriber<T, U> implements Subscriber<T>, Subscription {

        /**
         * Inners in subscription order. drain visits them in this order, so an earlier inner's
         * buffered items go out before a later one's.
         */
        private final Queue<InnerSubscriber<U>> innerSubscribers = new ConcurrentLinkedQueue<>();
        private final AtomicReference<Subscription> upstream = new AtomicReference<>();
        /**
         * Outstanding downstream demand. request raises it, and drain lowers it by one for each
         * item emitted.
         */
        private final AtomicLong requested = new AtomicLong();
        private final Subscriber<? super U> downstream;
        private final Function1<? super T, ? extends Publisher<? extends U>> mapper;

        /**
         * Set only by a downstream cancel. It stops drain and makes the outer onNext and
         * onComplete ignore further signals.
         */
        private volatile boolean cancelled;
        private volatile boolean outerDone;
        /**
         * Set by the outer onError, which inner errors also go through. Once it is set, done()
         * reports finished without waiting for the inners.
         */
        private volatile Throwable error;
        /**
         * Makes sure downstream receives at most one terminal signal. It is written only inside
         * the synchronized drain.
         */
        private boolean completed;

        FlatMapSubscriber(Subscriber<? super U> downstream, Function1<? super T, ? extends Publisher<? extends U>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        private void emitIfDone() {
            if (completed || !done()) {
                return;
            }
            completed = true;
            if (error != null) {
                downstream.onError(error);
                return;
            }

            downstream.onComplete();
        }

        /**
         * The stream is finished only once the outer source has ended and either an error was
         * recorded or every inner still listed has completed and been emptied.
         */
        private boolean done() {
            if (!outerDone) {
                return false;
            }
            if (error != null) {
                return true;
            }

            for (InnerSubscriber<U> inner : innerSubscribers) {
                if (!inner.done || !inner.buffer.isEmpty()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void cancel() {
            cancelled = true;
            cancelAll();
        }

        /**
         * Synchronized with drain, so disposal never interleaves with a drain pass over the same
         * list. Polling removes each inner, which leaves done() an empty list to check.
         */
        synchronized void cancelAll() {
            SubscriptionHelper.cancelUpstream(upstream);

            while (!innerSubscribers.isEmpty()) {
                innerSubscribers.poll().dispose();
            }
        }

        /**
         * Called from inner onNext and onComplete, from request, and from the outer terminal
         * methods. The lock makes passes run one at a time, while the concurrent queues let inners
         * keep offering items during a pass.
         */
        synchronized void drain() {
            Iterator<InnerSubscriber<U>> it = innerSubscribers.iterator();
            // Emits while demand is left, visiting inners from oldest to newest. Example: with 3
            // requested, a first inner holding 2 items and a second holding 5, the pass emits 2 + 1.
            // Each item is counted off before it goes out, so a request made from inside onNext
            // drains again against the demand truly left.
            while (requested.get() != 0L && !cancelled && it.hasNext()) {
                InnerSubscriber<U> inner = it.next();

                synchronized (inner.buffer) {
                    Queue<U> queue = inner.buffer;
                    while (requested.get() != 0L && !cancelled) {
                        if (queue.isEmpty()) {
                            break;
                        }

                        U v = queue.poll();
                        SubscriptionHelper.produced(requested, 1L);
                        downstream.onNext(v);
                    }
                }

                // Finished and emptied inners leave the list, so done() stops waiting on them.
                if (inner.done && inner.buffer.isEmpty()) {
                    it.remove();
                }
            }

            // After a downstream cancel, no terminal signal is sent.
            if (!cancelled) {
                emitIfDone();
            }
        }

        @Override
        public void onComplete() {
            // Once a terminal signal has gone out, a late outer completion is ignored.
            if (cancelled || completed) {
                return;
            }
            outerDone = true;
            drain();
        }

        @Override
        public void onError(@NonNull Throwable t) {
            if (cancelled) {
                FlowPlugins.onError(t);
                return;
            }
            error = t;
            outerDone = true;
            // The inners are disposed, so none of their items follows the error.
            cancelAll();
            drain();
        }

        @Override
        public void onNext(@NonNull T item) {
            if (cancelled || completed) {
                return;
            }

            Publisher<? extends U> p;
            try {
                // If the mapper throws, the outer source and the inners are cancelled and the
                // error goes downstream through drain.
                p = mapper.apply(item);
            } catch (Throwable th) {
                Exceptions.report(th);
                SubscriptionHelper.cancelUpstream(upstream);

                onError(th);
                return;
            }

            InnerSubscriber<U> inner = new InnerSubscriber<>(this);
            // The inner is listed before it subscribes, so items it emits synchronously during
            // subscribe find it in the list when drain runs.
            if (innerSubscribers.offer(inner)) {
                p.subscribe(inner);
            } else {
                inner.dispose();
            }
        }

        @Override
        public void onSubscribe(@NonNull Subscription s) {
            // setOnce accepts only the first subscription. Downstream receives this object rather
            // than the source's subscription, so its requests go through request below.
            if (SubscriptionHelper.setOnce(upstream, s)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void request(long n) {
            // Demand n is added for drain and is also forwarded to the outer source. Example:
            // request(2) asks the outer source for 2 more items, each of which becomes an inner,
            // and lets drain emit up to 2 buffered items.
            if (SubscriptionHelper.validateRequest(downstream, n)) {
                SubscriptionHelper.addRequested(requested, n);
                upstream.get().request(n);
                drain();
            }
        }
    }
}
