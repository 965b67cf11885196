/*
 * Response giving a type string, a type name, an int type code and an int status, the same four
 * fields OrderResponse spreads across OrderData and OrderItem.
 */
package app.api;

import app.annotations.FieldAlias;
import app.net.BaseResponse;

public class TypeResponse extends BaseResponse<TypeResponse.TypeData> {

    public static class TypeData {

        @FieldAlias("")
        public String type;
        @FieldAlias("")
        public String typeName;
        @FieldAlias("")
        public int status;

        @FieldAlias("")
        public int typeCode;
    }
}
