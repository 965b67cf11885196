package app.compat;

/**
 * The lesser of two values, handed on to kotlin-stdlib's kotlin.comparisons.
 */
public class ComparisonUtils {

    ComparisonUtils() {
    }

    public static <T extends Comparable<? super T>> T d(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.minOf(a, b);
    }
}
