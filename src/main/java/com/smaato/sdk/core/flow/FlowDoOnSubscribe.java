/*
 * Runs one callback when the source hands over its subscription and another when the source ends,
 * whether by completion or error. Items pass straight through. The subscribe callback sees the
 * subscription before downstream does. The terminate callback runs before the terminal signal is
 * forwarded, and if it throws, its error replaces that signal. No subscription is stored, because
 * no path here needs to cancel after subscribe.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

class FlowDoOnSubscribe<T> extends Flow<T> {

    private final Publisher<T> source;
    private final Action1<? super Subscription> onSubscribe;
    private final Action0 onTerminate;

    FlowDoOnSubscribe(Publisher<T> source, Action1<? super Subscription> onSubscribe, Action0 onTerminate) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onTerminate = onTerminate;
    }

    @Override
    void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        source.subscribe(new DoOnSubscribeSubscriber<>(downstream, this));
    }

    private static class DoOnSubscribeSubscriber<T> implements Subscriber<T> {

        private final Subscriber<? super T> downstream;
        private final FlowDoOnSubscribe<T> parent;

        DoOnSubscribeSubscriber(Subscriber<? super T> downstream, FlowDoOnSubscribe<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public void onComplete() {
            try {
                // The same onTerminate action serves completion and error, so it runs once for
                // whichever terminal signal the source sends. A throw here turns completion into
                // an error.
                parent.onTerminate.invoke();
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
                // If the terminate callback throws here, downstream receives the callback's error
                // and the source's t is not delivered.
                parent.onTerminate.invoke();
            } catch (Throwable t1) {
                Exceptions.report(t1);
                downstream.onError(t1);
                return;
            }
            downstream.onError(t);
        }

        @Override
        public void onNext(@NonNull T t) {
            // Items need no work here, and demand passes through untouched.
            downstream.onNext(t);
        }

        @Override
        public void onSubscribe(@NonNull Subscription s) {
            // If the callback throws, s is cancelled and never handed to downstream, and the error
            // is delivered through SubscriptionHelper.emitError instead.
            try {
                parent.onSubscribe.invoke(s);
            } catch (Throwable th) {
                Exceptions.report(th);
                s.cancel();
                SubscriptionHelper.emitError(downstream, th);
                return;
            }
            downstream.onSubscribe(s);
        }
    }
}
