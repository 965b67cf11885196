/*
 * Declares an empty public class that holds no state or behaviour.
 */
package info;

public class RequestInfo {
}
