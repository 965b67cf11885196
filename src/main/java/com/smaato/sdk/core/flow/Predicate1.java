/*
 * A test on a value of type T that may throw any Throwable.
 */
package com.smaato.sdk.core.flow;

public interface Predicate1<T> {
    boolean test(T t) throws Throwable;
}
