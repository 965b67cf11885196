package app.coroutines;

import bg.d_2;

import kotlin.SinceKotlin;
import kotlin.Unit;

import xf.l_2;
import xf.p_2;

public final class CoroutineBuilderKt extends IntrinsicsBase {
    private CoroutineBuilderKt() {
    }

    @d_2
    public static Object getCoroutineSuspended() {
        return IntrinsicsBase.getCoroutineSuspended();
    }

    @SinceKotlin(version = "1.3")
    @d_2
    public static <T> lf.f_2<T> createCoroutine(@d_2 lf.f_2<? super T> completion) {
        return CoroutineIntrinsics.createCoroutine(completion);
    }

    @SinceKotlin(version = "1.3")
    @d_2
    public static <T> lf.f_2<Unit> createCoroutineWith(@d_2 l_2<? super lf.f_2<? super T>, ? extends Object> block, @d_2 lf.f_2<? super T> completion) {
        return CoroutineIntrinsics.createCoroutine(block, completion);
    }

    @SinceKotlin(version = "1.3")
    @d_2
    public static <R, T> lf.f_2<Unit> createCoroutineWithReceiver(@d_2 p_2<? super R, ? super lf.f_2<? super T>, ? extends Object> block, R receiver, @d_2 lf.f_2<? super T> completion) {
        return CoroutineIntrinsics.createCoroutine(block, receiver, completion);
    }
}
