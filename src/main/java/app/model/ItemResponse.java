/*
 * Response model for a single item with counters, value, id and type; the constructor sets the
 * response type and a new ItemData.
 */
package app.model;

import app.annotations.FieldAlias;
import app.base.BaseResponse;
import codec.StringDecoder;

/**
 * 条目响应
 */
public class ItemResponse extends BaseResponse<ItemResponse.ItemData> {

    public static class ItemData {
        /**
         * Explicitly starts at 0, the same as the Java default.
         */
        @FieldAlias("")
        public int all = 0;
        @FieldAlias("")
        public int balance;
        @FieldAlias("")
        public String value;
        @FieldAlias("")
        public int id;
        @FieldAlias("")
        public String type;
    }

    public ItemResponse() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new ItemData();
    }
}
