/*
 * Response model whose Payload holds a count and a title; the constructor sets the response type
 * and a fresh Payload, so data is non-null on a new instance.
 */
package app.model;

import app.annotations.FieldAlias;
import app.base.BaseResponse;
import codec.StringDecoder;

/**
 * 计数响应
 */
public class CountResponse extends BaseResponse<CountResponse.Payload> {

    public static class Payload {
        @FieldAlias("")
        public int count;
        @FieldAlias("")
        public String title;
    }

    public CountResponse() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new Payload();
    }
}
