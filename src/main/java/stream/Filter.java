/*
 * Generic interface that declares no methods of its own.
 */
package stream;

public interface Filter<T> {
}
