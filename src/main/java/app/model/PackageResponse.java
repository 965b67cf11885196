package app.model;

import app.annotations.FieldAlias;
import app.base.BaseResponse;
import codec.StringDecoder;

/**
 * 包名响应
 */
public class PackageResponse extends BaseResponse<PackageResponse.PackageData> {

    public static class PackageData {
        @FieldAlias("")
        public String appKey;
        @FieldAlias("")
        public String appSecret;
        @FieldAlias("")
        public String packageName;
    }

    public PackageResponse() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new PackageData();
    }
}
