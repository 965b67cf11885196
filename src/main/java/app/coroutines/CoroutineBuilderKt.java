/*
 * Forwards each call unchanged to Kotlin's IntrinsicsKt, so that Java code can reach the coroutine
 * intrinsics.
 */
package app.coroutines;

import org.jetbrains.annotations.NotNull;

import kotlin.SinceKotlin;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoroutineBuilderKt {
    private CoroutineBuilderKt() {
    }

    /**
     * Marker object that a suspending function returns instead of a value when it has suspended.
     */
    @NotNull
    public static Object getCoroutineSuspended() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    /**
     * Wraps completion so that resuming it is dispatched through the interceptor in its context.
     */
    @SinceKotlin(version = "1.3")
    @NotNull
    public static <T> Continuation<T> intercepted(@NotNull Continuation<? super T> completion) {
        return IntrinsicsKt.intercepted(completion);
    }

    /**
     * The coroutine does not start until the returned continuation is resumed with Unit, and its
     * result goes to completion.
     */
    @SinceKotlin(version = "1.3")
    @NotNull
    public static <T> Continuation<Unit> createCoroutineUnintercepted(@NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, completion);
    }

    /**
     * Same as the overload above, but block also receives receiver as its first argument.
     */
    @SinceKotlin(version = "1.3")
    @NotNull
    public static <R, T> Continuation<Unit> createCoroutineUnintercepted(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, @NotNull Continuation<? super T> completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }
}
