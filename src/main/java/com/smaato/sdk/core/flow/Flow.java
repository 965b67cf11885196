/*
 * Base of a push stream: subclasses implement subscribeActual, and subscribe forwards each
 * subscriber straight to it, so every subscribe call starts that subclass's own work for that one
 * subscriber. The static factories wrap a source (an emitter callback, an array, a Callable, an
 * Action0, an error or a list of publishers) in a Flow subclass. Each operator wraps this Flow as
 * its upstream together with its function, so a chain of operator calls builds nested Flows that
 * do nothing until the outermost one is subscribed.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * A publisher with the factories and operators that create this package's Flow classes.
 */
public abstract class Flow<T> implements Publisher<T> {

    /**
     * Subclass hook that does the real subscribing; being package-private, only classes in this
     * package can implement it.
     */
    abstract void subscribeActual(@NonNull Subscriber<? super T> subscriber);

    @Override
    public void subscribe(@NonNull Subscriber<? super T> subscriber) {
        subscribeActual(subscriber);
    }

    /**
     * The three callbacks are wrapped in a CallbackSubscriber, which then goes through
     * subscribeActual like any other subscriber.
     */
    public void subscribe(@NonNull Action1<? super T> onNext, @NonNull Action1<? super Throwable> onError, @NonNull Action0 onComplete) {
        subscribe(new CallbackSubscriber<>(onNext, onError, onComplete));
    }

    @NonNull
    public static <T> Flow<T> create(@NonNull Action1<Emitter<? super T>> source) {
        return new FlowCreate<>(source);
    }

    @NonNull
    @SafeVarargs
    public static <T> Flow<T> fromArray(@NonNull T... items) {
        return new FlowFromArray<>(items);
    }

    @NonNull
    public static <T> Flow<T> fromCallable(@NonNull Callable<T> callable) {
        return new FlowFromCallable<>(callable);
    }

    @NonNull
    public static <T> Flow<T> fromAction(@NonNull Action0 action) {
        return new FlowFromAction<>(action);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> Flow<T> error(@NonNull Throwable error) {
        // The error is wrapped in an ErrorCallable, so FlowError receives it through a callable
        // rather than as the Throwable itself.
        return new FlowError<T>(new ErrorCallable(error));
    }

    @NonNull
    @SafeVarargs
    public static <T> Flow<T> concatArray(@NonNull Publisher<? extends T>... sources) {
        // The publishers go to FlowConcatArray in the order given; the varargs array itself is
        // passed, not a copy made here.
        return new FlowConcatArray<>(sources);
    }

    @NonNull
    public Flow<T> filter(@NonNull Predicate1<? super T> predicate) {
        return new FlowFilter<>(this, predicate);
    }

    @NonNull
    public Flow<T> distinct() {
        // With the identity function as the key selector, items are compared by themselves rather
        // than by a derived key.
        return new FlowDistinct<>(this, FlowFunctions.identity());
    }

    @NonNull
    public <K> Flow<T> distinctUntilChanged(@NonNull Function1<? super T, K> keySelector) {
        return new FlowDistinctUntilChanged<>(this, keySelector);
    }

    @NonNull
    public Flow<T> doOnEach(@NonNull Action1<? super T> onNext, @NonNull Action1<? super Throwable> onError, @NonNull Action0 onComplete) {
        return new FlowDoOnEach<>(this, onNext, onError, onComplete);
    }

    @NonNull
    public Flow<T> doOnSubscribe(@NonNull Action1<? super Subscription> onSubscribe, @NonNull Action0 onTerminate) {
        return new FlowDoOnSubscribe<>(this, onSubscribe, onTerminate);
    }

    @NonNull
    public <U> Flow<U> flatMap(@NonNull Function1<? super T, ? extends Publisher<? extends U>> mapper) {
        return new FlowFlatMap<>(this, mapper);
    }

    @NonNull
    public Flow<T> onErrorResumeNext(@NonNull Function1<? super Throwable, ? extends Publisher<? extends T>> resumeFunction) {
        return new FlowOnErrorResumeNext<>(this, resumeFunction);
    }

    @NonNull
    public Flow<T> resumeOnComplete(@NonNull Callable<? extends Publisher<? extends T>> resumeSupplier) {
        return new FlowResumeOnComplete<>(this, resumeSupplier);
    }

    @NonNull
    public Flow<T> subscribeOn(@NonNull Executor executor) {
        return new FlowSubscribeOn<>(this, executor);
    }
}
