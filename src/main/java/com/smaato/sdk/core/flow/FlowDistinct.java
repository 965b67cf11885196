/*
 * Passes on each source item whose key, from the key selector, has not been seen before in this
 * subscription, and drops any item whose key repeats. Each subscription gets its own
 * DistinctSubscriber and so its own set of seen keys. The source's subscription goes to downstream
 * unchanged, so downstream demand reaches the source directly. If the selector or the set throws,
 * the source is cancelled and the error goes downstream.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

class FlowDistinct<T, K> extends Flow<T> {

    private final Publisher<T> source;
    private final Function1<? super T, K> keySelector;

    FlowDistinct(Publisher<T> source, Function1<? super T, K> keySelector) {
        this.source = source;
        this.keySelector = keySelector;
    }

    @Override
    void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        source.subscribe(new DistinctSubscriber<>(downstream, keySelector));
    }

    private static class DistinctSubscriber<T, K> implements Subscriber<T> {

        private final Subscriber<? super T> downstream;
        private final Function1<? super T, K> keySelector;
        /**
         * Every key accepted so far. It is never cleared, so it grows with each new key until the
         * subscription ends. Keys are matched by equals and hashCode.
         */
        private final Set<K> keys = new HashSet<>();
        /**
         * Set in onSubscribe, which comes before any onNext. onNext uses it to cancel on a failure
         * and to request a replacement item.
         */
        private Subscription upstream;

        DistinctSubscriber(Subscriber<? super T> downstream, Function1<? super T, K> keySelector) {
            this.downstream = downstream;
            this.keySelector = keySelector;
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(@NonNull Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onNext(@NonNull T item) {
            K key;
            boolean added;
            try {
                key = keySelector.apply(item);
                // add returns false when the key is already present, and that decides between
                // forwarding and dropping. Example: keys a, b, a give forward, forward, drop.
                added = keys.add(key);
            } catch (Throwable t) {
                Exceptions.report(t);
                upstream.cancel();
                downstream.onError(t);
                return;
            }
            if (added) {
                downstream.onNext(item);
            } else {
                // A repeat used up one unit of demand, so one more is asked for.
                upstream.request(1L);
            }
        }

        @Override
        public void onSubscribe(@NonNull Subscription s) {
            upstream = s;
            downstream.onSubscribe(s);
        }
    }
}
