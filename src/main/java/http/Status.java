/*
 * Declares an empty class with an empty nested Code class.
 */
package http;

public class Status {

    public static class Code {
    }
}
