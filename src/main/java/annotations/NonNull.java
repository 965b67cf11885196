/*
 * A marker annotation with no members and no @Target, and with default CLASS retention, so
 * reflection cannot see it at run time.
 */
package annotations;

public @interface NonNull {
}
