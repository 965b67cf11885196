package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Starts and intercepts coroutines, handed on to kotlin-stdlib's coroutine intrinsics.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
final class CoroutineIntrinsics {

    private CoroutineIntrinsics() {
    }

    static <T> lf.f_2<T> createCoroutine(lf.f_2<? super T> completion) {
        return wrap(IntrinsicsKt.intercepted((lf.f_2<T>) completion));
    }

    static <T> lf.f_2<Unit> createCoroutine(xf.l_2<? super lf.f_2<? super T>, ?> block, lf.f_2<? super T> completion) {
        return wrap(IntrinsicsKt.createCoroutineUnintercepted((Function1<Continuation<? super T>, Object>) c -> ((xf.l_2) block).invoke(wrap(c)), completion));
    }

    static <R, T> lf.f_2<Unit> createCoroutine(xf.p_2<? super R, ? super lf.f_2<? super T>, ?> block, R receiver, lf.f_2<? super T> completion) {
        return wrap(IntrinsicsKt.createCoroutineUnintercepted((Function2<R, Continuation<? super T>, Object>) (r, c) -> ((xf.p_2) block).invoke(r, wrap(c)), receiver, completion));
    }

    private static <T> lf.f_2<T> wrap(Continuation<T> continuation) {
        if (continuation instanceof lf.f_2) {
            return (lf.f_2<T>) continuation;
        }
        return new lf.f_2<T>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
