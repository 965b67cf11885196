package functions;

/**
 * Gives the value of a lazy holder (kotlin.jvm.functions.Function0 under the name the code uses).
 */
public interface Initializer<T> extends kotlin.jvm.functions.Function0<T> {
}
