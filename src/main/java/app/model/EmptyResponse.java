/*
 * Response model that carries no fields; the constructor sets the response type and an empty
 * EmptyData as data.
 */
package app.model;

import app.base.BaseResponse;
import codec.StringDecoder;

/**
 * 空响应
 */
public class EmptyResponse extends BaseResponse<EmptyResponse.EmptyData> {

    public static class EmptyData {
    }

    public EmptyResponse() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new EmptyData();
    }
}
