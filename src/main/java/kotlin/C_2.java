package kotlin;

public final class C_2 extends E_2 {
    private C_2() {
    }

    @nullability.NonNull
    public static <T> A_2<T> e(@nullability.NonNull functions.Initializer<? extends T> initializer) {
        return D_2.e(initializer);
    }
}
