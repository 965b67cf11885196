/*
 * Response model whose data is a list of ItemEntry records, each with a value, an id and a type.
 * The constructor sets the response type and a new ItemListData whose list starts null.
 */
package app.model;

import app.annotations.FieldAlias;
import app.base.BaseResponse;
import codec.StringDecoder;

import java.util.List;

/**
 * 条目列表响应
 */
public class ItemListResponse extends BaseResponse<ItemListResponse.ItemListData> {

    public static class ItemEntry {
        @FieldAlias("")
        public String value;
        @FieldAlias("")
        public int id;
        /**
         * Separate from the response-level type field set in the constructor.
         */
        @FieldAlias("")
        public String type;
    }

    public static class ItemListData {
        @FieldAlias("")
        public List<ItemEntry> items;
    }

    public ItemListResponse() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new ItemListData();
    }
}
