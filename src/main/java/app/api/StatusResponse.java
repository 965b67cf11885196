/*
 * Response pairing an int status with one AssetConfig.CacheEntry, whose id-based equality and
 * expiry check apply to result.
 */
package app.api;

import app.annotations.FieldAlias;
import app.net.BaseResponse;

public class StatusResponse extends BaseResponse<StatusResponse.StatusData> {

    public static class StatusData {

        @FieldAlias("")
        public AssetConfig.CacheEntry result;
        @FieldAlias("")
        public int status;

    }
}
