/*
 * Static entry point that hands an initializer to LazyKt.lazy and returns its Lazy; the private
 * constructor keeps the class from being instantiated.
 */
package kotlin;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

public final class LazyFactory {
    private LazyFactory() {
    }

    @NotNull
    public static <T> Lazy<T> lazy(@NotNull Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
