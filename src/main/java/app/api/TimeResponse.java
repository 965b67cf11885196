/*
 * Response whose payload holds one time value stored as an int.
 */
package app.api;

import app.annotations.FieldAlias;
import app.net.BaseResponse;

public class TimeResponse extends BaseResponse<TimeResponse.TimeData> {

    public static class TimeData {

        @FieldAlias("")
        public int time;
    }
}
