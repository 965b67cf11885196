/*
 * Builds a flow from a callback that pushes items into an emitter. Each item is queued, and drain
 * hands items downstream only as far as requested, so the source may emit faster than demand. The
 * terminal signal waits until the buffer is empty. onNext, onComplete, onError and request each
 * end in drain. The wip counter lets only one thread drain at a time; other callers just record
 * that more work is waiting.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import static com.smaato.sdk.core.flow.Exceptions.throwIfFatal;
import static com.smaato.sdk.core.flow.SubscriptionHelper.addRequested;
import static com.smaato.sdk.core.flow.SubscriptionHelper.validateRequest;

class FlowCreate<T> extends Flow<T> {

    private static class BufferedEmitter<T> implements Emitter<T>, Subscription {

        private final Queue<T> buffer = new ConcurrentLinkedQueue<>();

        private final AtomicInteger wip = new AtomicInteger();

        private final AtomicLong requested = new AtomicLong();

        private final Subscriber<T> downstream;

        private volatile boolean cancelled;

        private volatile boolean done;

        private volatile Throwable error;

        BufferedEmitter(Subscriber<T> downstream) {
            this.downstream = downstream;
        }

        /**
         * Only the caller that moves wip from zero drains. Others increment it and leave, and the
         * loop reruns until the count of missed calls reaches zero.
         */
        private void drain() {
            if (wip.getAndIncrement() != 0) {
                return;
            }
            int missed = 1;

            for (;;) {
                long requested = this.requested.get();
                long produced = 0L;
                // Example: with 2 requested and 3 buffered, two items go out and requested drops
                // to 0. The third item waits for the next request.
                while (produced != requested) {
                    if (cancelled || buffer.isEmpty()) {
                        break;
                    }
                    downstream.onNext(buffer.poll());
                    produced += 1L;
                }
                SubscriptionHelper.produced(this.requested, produced);

                if (cancelled) {
                    buffer.clear();
                    return;
                }
                if (buffer.isEmpty()) {
                    // The terminal signal goes out only once the buffer is empty, so completion
                    // follows all buffered items. Returning without lowering wip makes every later
                    // drain exit at once, so the signal is sent at most once.
                    if (done) {
                        if (error != null) {
                            downstream.onError(error);
                        } else {
                            downstream.onComplete();
                        }
                        return;
                    }
                }

                missed = wip.addAndGet(-missed);
                if (missed == 0L) {
                    break;
                }
            }
        }

        @Override
        public void cancel() {
            // Stops draining. Later emissions are ignored, and items already buffered are dropped,
            // here or by the drain running now.
            cancelled = true;
            if (wip.getAndIncrement() == 0) {
                buffer.clear();
            }
        }

        @Override
        public void onComplete() {
            if (cancelled || done) {
                return;
            }
            done = true;
            drain();
        }

        @Override
        public void onError(@NonNull Throwable error) {
            if (cancelled || done) {
                FlowPlugins.onError(error);
                return;
            }
            // error is written before done, so a drain that sees done set also sees the error.
            this.error = error;
            done = true;
            drain();

        }

        @Override
        public void onNext(@NonNull T value) {
            if (cancelled || done) {
                return;
            }
            buffer.offer(value);
            drain();
        }

        @Override
        public void request(long n) {
            if (validateRequest(downstream, n)) {
                addRequested(requested, n);
                drain();
            }
        }
    }

    private final Action1<Emitter<? super T>> source;

    FlowCreate(Action1<Emitter<? super T>> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        final BufferedEmitter<? super T> bufferedEmitter = new BufferedEmitter<>(subscriber);
        // Downstream gets the subscription before the source runs, so it can request before the
        // first item arrives.
        subscriber.onSubscribe(bufferedEmitter);
        try {
            source.invoke(bufferedEmitter);
        } catch (Throwable t) {
            throwIfFatal(t);
            // A non-fatal throw from the source ends it like onError, after the items it buffered.
            bufferedEmitter.onError(t);
        }
    }
}
