package app.model;

import app.annotations.FieldAlias;
import app.base.BaseResponse;
import codec.StringDecoder;

/**
 * 订单响应
 */
public class OrderResponse extends BaseResponse<OrderResponse.OrderData> {

    public static class OrderData {
        @FieldAlias("")
        public String orderId;
        @FieldAlias("")
        public String persistedData;
        @FieldAlias("")
        public String trackingUrl;
        @FieldAlias("")
        public String packageName;
    }

    public OrderResponse() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new OrderData();
    }
}
