/*
 * Response model whose data wraps a list of tag strings; the constructor sets the response type
 * and a new TagsData whose list starts null.
 */
package app.model;

import app.annotations.FieldAlias;
import app.base.BaseResponse;
import codec.StringDecoder;

import java.util.List;

/**
 * 标签响应
 */
public class TagsResponse extends BaseResponse<TagsResponse.TagsData> {

    public static class TagsData {
        @FieldAlias("")
        public List<String> tags;
    }

    public TagsResponse() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new TagsData();
    }
}
