/*
 * Adds nothing to Envelope; app.base.BaseResponse extends it in turn.
 */
package app.net;

public class BaseResponse<T> extends Envelope<T> {
}
