/*
 * A function from T to R whose apply may throw any Throwable.
 */
package com.smaato.sdk.core.flow;

public interface Function1<T, R> {
    R apply(T t) throws Throwable;
}
