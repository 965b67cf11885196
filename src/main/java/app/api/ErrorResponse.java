/*
 * Response whose payload carries a single error message string, with no behaviour.
 */
package app.api;

import app.annotations.FieldAlias;
import app.net.BaseResponse;

public class ErrorResponse extends BaseResponse<ErrorResponse.ErrorData> {

    public static class ErrorData {

        @FieldAlias("")
        public String message;

    }

}
