/*
 * Response model whose data wraps a list of integer ids; the constructor sets the response type
 * and a new IdListData whose list starts null.
 */
package app.model;

import app.annotations.FieldAlias;
import app.base.BaseResponse;
import codec.StringDecoder;

import java.util.List;

/**
 * ID列表响应
 */
public class IdListResponse extends BaseResponse<IdListResponse.IdListData> {

    public static class IdListData {
        @FieldAlias("")
        public List<Integer> ids;
    }

    public IdListResponse() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new IdListData();
    }
}
