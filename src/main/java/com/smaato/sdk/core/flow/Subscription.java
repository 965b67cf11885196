/*
 * Lets a subscriber request n more items or cancel the flow.
 */
package com.smaato.sdk.core.flow;

public interface Subscription {
    void request(long n);

    void cancel();
}
