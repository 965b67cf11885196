package xf;

/**
 * A function of two arguments (kotlin.jvm.functions.Function2 under the name the code uses).
 */
public interface p_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
