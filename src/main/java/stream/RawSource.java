/*
 * Interface with no type parameter that declares no methods.
 */
package stream;

public interface RawSource {
}
