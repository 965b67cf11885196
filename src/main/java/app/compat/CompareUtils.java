/*
 * Static helpers that pick the larger or smaller of two comparable values and give a reversed
 * natural-order comparator, each delegating to Kotlin's comparison functions.
 */
package app.compat;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.SinceKotlin;
import kotlin.comparisons.ComparisonsKt;

public final class CompareUtils {

    private CompareUtils() {
        super();
    }

    /**
     * @param t1  first object.
     * @param t2  second object.
     */
    public static <T extends Comparable<?>> T max(@Nullable T t1, @Nullable T t2) {
        // Kotlin's compareValues orders null below any non-null value, so a single null loses; on
        // a tie, including two nulls, t1 is returned.
        return ComparisonsKt.compareValues(t1, t2) >= 0 ? t1 : t2;
    }

    /** @param t1 first object.
     *  @param t2 second object.
     *  */
    @NotNull
    @SinceKotlin(version = "1.1")
    public static <T extends Comparable<? super T>> T min(@NotNull T t1, @NotNull T t2) {
        return ComparisonsKt.minOf(t1, t2);
    }

    @NotNull
    public static <T extends Comparable<? super T>> Comparator<T> reverseOrder() {
        return ComparisonsKt.reverseOrder();
    }
}
