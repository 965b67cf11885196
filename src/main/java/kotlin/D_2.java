package kotlin;

/**
 * Creates the lazy holder, handed on to kotlin-stdlib's synchronized lazy.
 */
public class D_2 {

    D_2() {
    }

    public static <T> A_2<T> e(functions.Initializer<? extends T> initializer) {
        Lazy<T> lazy = LazyKt.lazy(initializer);
        return new A_2<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
