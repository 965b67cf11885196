/*
 * A Subscription that ignores request and cancel; both constructors build the same object, and the
 * source given to one is not kept.
 */
package com.smaato.sdk.core.flow;

class EmptySubscription implements Subscription {

    EmptySubscription() {
    }

    EmptySubscription(Flow<?> source) {
    }

    @Override
    public void request(long n) {
        // no-op
    }

    @Override
    public void cancel() {
        // no-op
    }
}
