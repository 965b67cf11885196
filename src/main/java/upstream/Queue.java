/*
 * Marker interface with no members, so implementing it requires nothing.
 */
package upstream;

public interface Queue {
}
