/*
 * Declares an empty public class that holds no state or behaviour.
 */
package http;

public class Connection {
}
