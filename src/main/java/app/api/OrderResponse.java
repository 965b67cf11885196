/*
 * Response listing order items under a type name and an int status; ExtendedResponse reuses
 * OrderItem by subclassing it, so fields added here also appear there.
 */
package app.api;

import app.annotations.FieldAlias;
import app.net.BaseResponse;
import java.util.List;

public class OrderResponse extends BaseResponse<OrderResponse.OrderData> {

    public static class OrderData {

        @FieldAlias("")
        public List<OrderItem> orderItems;
        @FieldAlias("")
        public String typeName;

        @FieldAlias("")
        public int status;

    }

    public static class OrderItem {

        @FieldAlias("")
        public int id;
        @FieldAlias("")
        public String type;
        @FieldAlias("")
        public String productName;
        @FieldAlias("")
        public String unitName;
        /**
         * Prices exist both as strings and as floats here, and nothing in these classes keeps the
         * text and the numbers in agreement.
         */
        @FieldAlias("")
        public String originalPrice;
        @FieldAlias("")
        public String priceText;
        @FieldAlias("")
        public float price;
        @FieldAlias("")
        public float discount;
        @FieldAlias("")
        public String currency;

        @FieldAlias("")
        public int typeCode;

    }
}
