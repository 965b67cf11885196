/*
 * An empty class with no fields or methods.
 */
package app.error;

public class BaseError {
}
