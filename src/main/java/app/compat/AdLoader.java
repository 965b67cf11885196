package app.compat;

import java.util.Comparator;

/**
 * Comparisons that order null first, handed on to kotlin-stdlib's kotlin.comparisons.
 */
public class AdLoader {

    AdLoader() {
    }

    public static <T extends Comparable<?>> int c(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }

    public static <T extends Comparable<? super T>> Comparator<T> reverseOrder() {
        return kotlin.comparisons.ComparisonsKt.reverseOrder();
    }
}
