package app.coroutines;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Base of CoroutineBuilderKt: the marker a suspending function returns when it suspends.
 */
public class IntrinsicsBase {

    IntrinsicsBase() {
    }

    public static Object getCoroutineSuspended() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
