/*
 * Response carrying a list of items, each a pair of int id and int index, held in public fields
 * without methods.
 */
package app.api;

import app.annotations.FieldAlias;
import app.net.BaseResponse;
import java.util.List;

public class ItemList extends BaseResponse<ItemList.ItemListData> {

    public static class ItemListData {
        @FieldAlias("")
        public List<Item> items;
    }

    public static class Item {
        @FieldAlias("")
        public int id;
        @FieldAlias("")
        public int index;
    }
}
