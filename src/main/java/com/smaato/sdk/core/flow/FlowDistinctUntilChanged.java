/*
 * Drops an item only when its key equals the key of the item just before it, so a key may pass
 * again after a different one. Example: keys a, a, b, a give forward, drop, forward, forward. Each
 * subscription gets its own subscriber holding the last key. The source's subscription goes to
 * downstream unchanged, and a dropped item is replaced by a one-item request.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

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
         * Holds no key until hasKey is set, so the first item always passes, whatever its key.
         */
        private volatile K lastKey;
        private boolean hasKey;
        private Subscription upstream;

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
                // If the selector throws, the source is cancelled and downstream gets the error.
                // The stored key is left as it was.
                key = keySelector.apply(item);
            } catch (Throwable t) {
                Exceptions.report(t);
                upstream.cancel();
                downstream.onError(t);
                return;
            }

            // Objects.equals treats two null keys as equal, so a run of null keys forwards only
            // its first item.
            if (!hasKey || !java.util.Objects.equals(lastKey, key)) {
                downstream.onNext(item);
            } else {
                // A dropped item used up one unit of demand, so one more is asked for.
                upstream.request(1L);
            }
            // Both fields are updated for forwarded and dropped items alike, so each item is
            // compared only with its immediate predecessor.
            hasKey = true;
            lastKey = key;
        }

        @Override
        public void onSubscribe(@NonNull Subscription s) {
            upstream = s;
            downstream.onSubscribe(s);
        }
    }
}
