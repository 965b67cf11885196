package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

/**
 * Drops an item whose key matches the previous item's key, so only back-to-back repeats are
 * removed.
 */
class FlowDistinctUntilChanged<T, K> extends Flow<T> {

    private final Publisher<T> source;
    private final Function1<? super T, K> keySelector;

    FlowDistinctUntilChanged(Publisher<T> source, Function1<? super T, K> keySelector) {
        this.source = source;
        this.keySelector = keySelector;
    }

    @Override
    void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        source.subscribe(new DistinctUntilChangedSubscriber<>(downstream, keySelector));
    }

    private static class DistinctUntilChangedSubscriber<T, K> implements Subscriber<T> {

        private final Subscriber<? super T> downstream;
        private final Function1<? super T, K> keySelector;
        /**
         * Starts as null, so a first item whose key is null is dropped.
         */
        private volatile K lastKey;

        DistinctUntilChangedSubscriber(Subscriber<? super T> downstream, Function1<? super T, K> keySelector) {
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
            try {
                key = keySelector.apply(item);
            } catch (Throwable t) {
                Exceptions.report(t);
                downstream.onError(t);
                return;
            }

            if (!java.util.Objects.equals(lastKey, key)) {
                downstream.onNext(item);
            }
            // Updated for every item, whether or not it was emitted.
            lastKey = key;
        }

        @Override
        public void onSubscribe(@NonNull Subscription s) {
            downstream.onSubscribe(s);
        }
    }
}
