/*
 * Response model for user account data such as balance, rate, session and contact fields; the
 * constructor sets the response type and a new UserData.
 */
package app.model;

import app.annotations.FieldAlias;
import app.base.BaseResponse;
import codec.StringDecoder;

/**
 * 用户信息响应
 */
public class UserResponse extends BaseResponse<UserResponse.UserData> {

    public static class UserData {
        @FieldAlias("")
        public int balance;
        @FieldAlias("")
        public float rate;
        @FieldAlias("")
        public String sessionId;
        @FieldAlias("")
        public String currency;
        @FieldAlias("")
        public String email;
        /**
         * Typed as Object, so its runtime type depends on whatever is assigned.
         */
        @FieldAlias("")
        public Object payload;
        @FieldAlias("")
        public int retryCount;
        /**
         * Separate from the response-level type field set in the constructor.
         */
        @FieldAlias("")
        public String type;
    }

    public UserResponse() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new UserData();
    }
}
