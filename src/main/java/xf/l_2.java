package xf;

/**
 * A function of one argument (kotlin.jvm.functions.Function1 under the name the code uses).
 */
public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
