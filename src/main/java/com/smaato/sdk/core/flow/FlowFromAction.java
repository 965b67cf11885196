package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

/**
 * Runs an action and completes without emitting any item.
 */
class FlowFromAction<T> extends Flow<T> {

    private final Action0 action;

    FlowFromAction(Action0 action) {
        this.action = action;
    }

    @Override
    void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        downstream.onSubscribe(new FromActionSubscription<>(downstream, action));
    }

    private static class FromActionSubscription<T> implements Subscription {

        private final Subscriber<? super T> downstream;
        private final Action0 action;
        private boolean requested;

        FromActionSubscription(Subscriber<? super T> downstream, Action0 action) {
            this.downstream = downstream;
            this.action = action;
        }

        @Override
        public void request(long n) {
            // The action runs inside request, not at subscribe time, so nothing happens until
            // downstream asks. If the action throws, downstream gets onError instead of
            // onComplete. Later requests find it already run.
            if (SubscriptionHelper.validateRequest(downstream, n) && !requested) {
                requested = true;
                try {
                    action.invoke();
                } catch (Throwable t) {
                    Exceptions.report(t);
                    downstream.onError(t);
                    return;
                }
                downstream.onComplete();
            }
        }

        @Override
        public void cancel() {
            // no-op
        }
    }
}
