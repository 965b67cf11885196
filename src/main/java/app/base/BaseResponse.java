/*
 * Adds nothing to app.net.BaseResponse; it only gives that type a name in this package.
 */
package app.base;

public class BaseResponse<T> extends app.net.BaseResponse<T> {
}
