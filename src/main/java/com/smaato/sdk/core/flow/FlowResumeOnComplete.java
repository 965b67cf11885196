/*
 * When the source completes without emitting an item, subscribes once to a publisher from
 * resumeSupplier and continues with that publisher's items. If the source emitted anything, its
 * completion passes straight through. One subscriber serves both phases, and the completed and
 * emitted flags decide between switching and finishing. On the second onSubscribe the upstream is
 * swapped and the unmet demand is requested again.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import static com.smaato.sdk.core.flow.Exceptions.throwIfFatal;
import static com.smaato.sdk.core.flow.SubscriptionHelper.EMPTY;
import static com.smaato.sdk.core.flow.SubscriptionHelper.addRequested;
import static com.smaato.sdk.core.flow.SubscriptionHelper.cancelUpstream;
import static com.smaato.sdk.core.flow.SubscriptionHelper.produced;
import static com.smaato.sdk.core.flow.SubscriptionHelper.validateRequest;

class FlowResumeOnComplete<T> extends Flow<T> {

    private final Publisher<T> source;

    private final Callable<? extends Publisher<? extends T>> resumeSupplier;

    FlowResumeOnComplete(
            Publisher<T> source,
            Callable<? extends Publisher<? extends T>> resumeSupplier
    ) {
        this.source = source;
        this.resumeSupplier = resumeSupplier;
    }

    @Override
    void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        source.subscribe(new ResumeOnCompleteSubscriber<>(subscriber, resumeSupplier));
    }

    private static class ResumeOnCompleteSubscriber<T> implements Subscriber<T>, Subscription {

        private final AtomicReference<Subscription> upstream = new AtomicReference<>(EMPTY);

        private final AtomicLong requested = new AtomicLong();

        private final Subscriber<? super T> downstream;

        private final Callable<? extends Publisher<? extends T>> resumeSupplier;

        private volatile boolean cancelled;

        private volatile boolean done;

        /**
         * Set after the first item from either source. Once any item has arrived, completion is
         * passed on rather than resumed.
         */
        private volatile boolean emitted;

        /**
         * Set when the switch happens, so the resumed publisher's own completion finishes
         * downstream instead of resuming again.
         */
        private volatile boolean completed;

        ResumeOnCompleteSubscriber(
                Subscriber<? super T> downstream,
                Callable<? extends Publisher<? extends T>> resumeSupplier) {
            this.downstream = downstream;
            this.resumeSupplier = resumeSupplier;
        }

        @Override
        public void cancel() {
            if (!cancelled && !done) {
                cancelUpstream(upstream);
                cancelled = true;
            }
        }

        @Override
        public void onComplete() {
            if (!cancelled && !done) {
                // Example: an empty source followed by a resumed publisher that emits A and B
                // delivers A, B, then complete. If the resumed publisher is also empty, its
                // completion finds completed set and downstream completes with no items.
                if (!completed && !emitted) {
                    completed = true;
                    Publisher<? extends T> resumePublisher;
                    try {
                        resumePublisher = resumeSupplier.call();
                    } catch (Throwable t) {
                        throwIfFatal(t);
                        // If the supplier throws, the upstream is cancelled and the exception goes
                        // downstream as the error.
                        cancelUpstream(upstream);
                        downstream.onError(t);
                        return;
                    }
                    resumePublisher.subscribe(this);
                } else {
                    downstream.onComplete();
                    done = true;
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable error) {
            // Errors from either phase end the flow; no resume is tried.
            if (!cancelled && !done) {
                downstream.onError(error);
                done = true;
            } else {
                FlowPlugins.onError(error);
            }
        }

        @Override
        public void onNext(@NonNull T value) {
            if (!cancelled && !done) {
                produced(requested, 1L);
                downstream.onNext(value);
                emitted = true;
            }
        }

        @Override
        public void onSubscribe(@NonNull Subscription subscription) {
            final Subscription s = upstream.get();
            if (EMPTY != s) {
                s.cancel();
            }
            if (upstream.compareAndSet(s, subscription)) {
                // The first subscription comes from the source and is handed downstream. A later
                // one comes from the resumed publisher and receives the demand still unmet.
                if (EMPTY == s) {
                    downstream.onSubscribe(this);
                } else {
                    final long r = requested.get();
                    if (r > 0L) {
                        subscription.request(requested.get());
                    }
                }
            }
        }

        @Override
        public void request(long n) {
            if (validateRequest(downstream, n)) {
                addRequested(requested, n);
                upstream.get().request(n);
            }
        }
    }
}
