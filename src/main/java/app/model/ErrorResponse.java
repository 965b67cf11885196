/*
 * Response model whose data holds only a message string, null until set; the constructor sets the
 * response type and a new ErrorData.
 */
package app.model;

import app.annotations.FieldAlias;
import app.base.BaseResponse;
import codec.StringDecoder;

/**
 * 错误响应
 */
public class ErrorResponse extends BaseResponse<ErrorResponse.ErrorData> {

    public static class ErrorData {
        @FieldAlias("")
        public String message;
    }

    public ErrorResponse() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new ErrorData();
    }
}
