package kotlin;

/**
 * A value computed on first use (kotlin.Lazy under the name the code uses).
 */
public interface A_2<T> extends Lazy<T> {
}
