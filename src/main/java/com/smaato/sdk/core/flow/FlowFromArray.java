/*
 * Emits the elements of an array in order, only as many as downstream has requested, and completes
 * after the last one. An empty array completes on the first request. Requests may come from any
 * thread or re-enter from inside onNext. The wip counter lets only one caller run the emission
 * loop, while the others just add their demand and leave a missed count that sends the running
 * loop round again. A null element ends the stream with a NullPointerException naming its index.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

class FlowFromArray<T> extends Flow<T> {

    private final T[] array;

    FlowFromArray(T[] array) {
        this.array = array;
    }

    @Override
    void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        downstream.onSubscribe(new FromArraySubscription<>(downstream, array));
    }

    private static class FromArraySubscription<T> implements Subscription {

        /**
         * Counts request calls not yet served by the loop. The caller that moves it up from 0 runs
         * the loop.
         */
        private final AtomicInteger wip = new AtomicInteger();
        /**
         * Demand not yet served. A request made while the loop runs adds to it, and the next pass
         * serves it.
         */
        private final AtomicLong requested = new AtomicLong();
        private final Subscriber<? super T> downstream;
        private final T[] array;

        /**
         * Next position to emit. It is written back after each pass, so the next pass continues
         * where this one stopped.
         */
        private volatile int index;
        private volatile boolean cancelled;

        FromArraySubscription(Subscriber<? super T> downstream, T[] array) {
            this.downstream = downstream;
            this.array = array;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public void request(long n) {
            if (!SubscriptionHelper.validateRequest(downstream, n)) {
                return;
            }

            SubscriptionHelper.addRequested(requested, n);
            if (wip.getAndIncrement() != 0) {
                return;
            }

            int missed = 1;

            do {
                n = requested.get();
                int idx = index;
                int last = array.length;
                long r = 0L;
                // Example: with an array of 5, request(2) emits indices 0 and 1, saves index 2 and
                // subtracts 2 from the demand. A later request(10) emits indices 2 to 4 and then
                // completes.
                while (r != n && idx != last && !cancelled) {
                    T value = array[idx];
                    if (value == null) {
                        downstream.onError(new NullPointerException("The element at index " + idx + " is null"));
                        return;
                    }
                    downstream.onNext(value);

                    idx++;
                    r++;
                }

                // Completion is sent as soon as the last element is out, even if demand remains,
                // but not after a cancel.
                if (idx == last && !cancelled) {
                    downstream.onComplete();
                    return;
                }

                index = idx;
                SubscriptionHelper.produced(requested, r);

                // Subtracting the missed count that was seen brings wip to 0 unless another
                // request came in meanwhile. In that case the loop runs again with the new demand.
                missed = wip.addAndGet(-missed);
            } while (missed != 0L);
        }
    }
}
