/*
 * Response model whose Payload carries order, purchase and tracking strings. The constructor sets
 * the response type and a new Payload whose fields all start null.
 */
package app.model;

import app.annotations.FieldAlias;
import app.base.BaseResponse;
import codec.StringDecoder;

/**
 * 订单响应
 */
public class OrderResponse extends BaseResponse<OrderResponse.Payload> {

    public static class Payload {
        @FieldAlias("")
        public String orderId;
        @FieldAlias("")
        public String persistedData;
        @FieldAlias("")
        public String trackingUrl;
        @FieldAlias("")
        public String packageName;
        @FieldAlias("")
        public String productId;
        @FieldAlias("")
        public String purchaseToken;
    }

    public OrderResponse() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new Payload();
    }
}
