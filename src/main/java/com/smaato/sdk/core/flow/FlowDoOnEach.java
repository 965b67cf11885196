/*
 * Runs side-effect callbacks on each item, error and completion of the source, then passes the
 * signal on unchanged. Each subscription gets one subscriber that wraps downstream and reads the
 * three callbacks from the parent Flow. The source's subscription goes to downstream as is, so
 * demand is untouched. A callback that throws replaces the signal it was watching with its own
 * error.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

class FlowDoOnEach<T> extends Flow<T> {

    private final Publisher<T> source;
    private final Action1<? super T> onNext;
    private final Action1<? super Throwable> onError;
    private final Action0 onComplete;

    FlowDoOnEach(Publisher<T> source, Action1<? super T> onNext, Action1<? super Throwable> onError, Action0 onComplete) {
        this.source = source;
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        source.subscribe(new DoOnEachSubscriber<>(downstream, this));
    }

    private static class DoOnEachSubscriber<T> implements Subscriber<T> {

        private final Subscriber<? super T> downstream;
        private final FlowDoOnEach<T> parent;
        /**
         * Kept only so onNext can cancel the source when the item callback throws.
         */
        private Subscription upstream;

        DoOnEachSubscriber(Subscriber<? super T> downstream, FlowDoOnEach<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public void onComplete() {
            try {
                // The completion callback runs first. If it throws, downstream gets that error
                // instead of onComplete. No cancel is made, because the source has already ended.
                parent.onComplete.invoke();
            } catch (Throwable t) {
                Exceptions.report(t);
                downstream.onError(t);
                return;
            }
            downstream.onComplete();
        }

        @Override
        public void onError(@NonNull Throwable t) {
            try {
                // If the error callback itself throws, downstream sees only the callback's error,
                // and t is not delivered.
                parent.onError.invoke(t);
            } catch (Throwable t1) {
                Exceptions.report(t1);
                downstream.onError(t1);
                return;
            }
            downstream.onError(t);
        }

        @Override
        public void onNext(@NonNull T t) {
            // The callback runs before the item is forwarded. If it throws, the item is not
            // emitted, the source is cancelled and downstream gets the error instead.
            try {
                parent.onNext.invoke(t);
            } catch (Throwable th) {
                Exceptions.report(th);
                upstream.cancel();
                downstream.onError(th);
                return;
            }
            downstream.onNext(t);
        }

        @Override
        public void onSubscribe(@NonNull Subscription s) {
            upstream = s;
            downstream.onSubscribe(s);
        }
    }
}
