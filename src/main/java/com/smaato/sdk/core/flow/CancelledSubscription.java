package com.smaato.sdk.core.flow;

/**
 * A Subscription whose request and cancel calls both do nothing.
 */
class CancelledSubscription implements Subscription {

    @Override
    public void request(long n) {
        // no-op
    }

    @Override
    public void cancel() {
        // no-op
    }
}
