/*
 * Declares an empty marker interface with no methods.
 */
package lifecycle;

public interface Closeable {
}
