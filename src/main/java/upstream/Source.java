/*
 * Generic interface with a type parameter and no members to implement.
 */
package upstream;

public interface Source<T> {
}
