/*
 * Declares an empty class with an empty nested Builder class.
 */
package http;

public class Headers {

    public static class Builder {
    }
}
