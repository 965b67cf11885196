/*
 * Response model whose Payload holds appKey, appSecret and packageName strings, all null until
 * set; the constructor sets the response type and a new Payload.
 */
package app.model;

import app.annotations.FieldAlias;
import app.base.BaseResponse;
import codec.StringDecoder;

/**
 * 包名响应
 */
public class PackageResponse extends BaseResponse<PackageResponse.Payload> {

    public static class Payload {
        @FieldAlias("")
        public String appKey;
        @FieldAlias("")
        public String appSecret;
        @FieldAlias("")
        public String packageName;
    }

    public PackageResponse() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new Payload();
    }
}
