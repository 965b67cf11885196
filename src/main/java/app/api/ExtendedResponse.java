/*
 * Response whose payload inherits every OrderResponse.OrderItem field and adds none.
 */
package app.api;

import app.net.BaseResponse;

public class ExtendedResponse extends BaseResponse<ExtendedResponse.ExtendedData> {

    public static class ExtendedData extends OrderResponse.OrderItem {}
}
