/*
 * Shared no-op and identity lambdas, each built once and cast to whatever type a caller needs. The
 * casts hold because none of the lambdas depends on its type argument.
 */
package com.smaato.sdk.core.flow;

abstract class FlowFunctions {

    private static final Action0 EMPTY_ACTION = () -> {
        /* no-op */
    };

    private static final Action1<?> EMPTY_CONSUMER = t -> {
        /* no-op */
    };

    private static final Function1<?, ?> IDENTITY = f -> f;

    @SuppressWarnings("unchecked")
    static Action0 emptyAction() {
        return EMPTY_ACTION;
    }

    @SuppressWarnings("unchecked")
    static <T> Action1<T> emptyConsumer() {
        return (Action1<T>) EMPTY_CONSUMER;
    }

    @SuppressWarnings("unchecked")
    static <T> Function1<T, T> identity() {
        return (Function1<T, T>) IDENTITY;
    }

    /**
     * The private constructor keeps this holder from being instantiated.
     */
    private FlowFunctions() {
    }
}
