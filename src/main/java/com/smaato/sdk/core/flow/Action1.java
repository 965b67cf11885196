/*
 * A callback that takes one value of type T and may throw any Throwable.
 */
package com.smaato.sdk.core.flow;

public interface Action1<T> {
    void invoke(T t) throws Throwable;
}
