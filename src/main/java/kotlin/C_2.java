package kotlin;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

public final class C_2 {
    private C_2() {
    }

    @NotNull
    public static <T> Lazy<T> e(@NotNull Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
