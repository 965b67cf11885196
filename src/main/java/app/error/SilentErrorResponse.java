/*
 * A BaseError subtype whose private constructor blocks creation from other classes.
 */
package app.error;

public final class SilentErrorResponse extends BaseError {
    private SilentErrorResponse() {}
}
