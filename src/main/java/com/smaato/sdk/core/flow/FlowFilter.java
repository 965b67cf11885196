/*
 * Each subscription gets its own FilterSubscriber, and the source's subscription goes to
 * downstream unchanged, so downstream requests reach the source directly. A predicate that throws
 * cancels the source and ends the stream with that error.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

/**
 * Forwards only items for which the predicate returns true. Rejected items produce no signal
 * downstream; each is replaced by a request for one more from upstream.
 */
class FlowFilter<T> extends Flow<T> {

    private final Publisher<T> source;
    private final Predicate1<? super T> predicate;

    FlowFilter(Publisher<T> source, Predicate1<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        source.subscribe(new FilterSubscriber<>(downstream, predicate));
    }

    private static class FilterSubscriber<T, K> implements Subscriber<T> {

        private final Subscriber<? super T> downstream;
        private final Predicate1<? super T> predicate;
        /**
         * Set in onSubscribe. onNext needs it both to cancel on a predicate error and to request a
         * replacement item.
         */
        private Subscription upstream;

        FilterSubscriber(Subscriber<? super T> downstream, Predicate1<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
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
            boolean isPredicateTrue;
            try {
                isPredicateTrue = predicate.test(item);
            } catch (Throwable t) {
                Exceptions.report(t);
                upstream.cancel();
                downstream.onError(t);
                return;
            }
            if (isPredicateTrue) {
                downstream.onNext(item);
            } else {
                // Example: downstream requests 2, and the predicate keeps odd numbers from a
                // source sending 1, 2, 3. Item 1 goes out, item 2 is rejected and 1 more is
                // requested, then item 3 goes out, so downstream gets exactly 2 items.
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
