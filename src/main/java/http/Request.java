/*
 * Declares an empty class with an empty nested Builder class.
 */
package http;

public class Request {

    public static class Builder {
    }
}
