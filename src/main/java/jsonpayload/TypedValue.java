/*
 * Stores a type and a value and writes them as two JSONObject entries under keys from
 * StringDecoder.decode. A null field results in a missing key.
 */
package jsonpayload;

import codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class TypedValue extends JsonSerializable {
    String type;
    String value;

    public TypedValue(String type, String value) {
        this.type = type;
        this.value = value;
    }
    // 介面覆寫，將欄位轉成JSONObject
    @Override
    public JSONObject toJson() {
        final JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, ""), type);
            json.put(StringDecoder.decode(new byte[]{}, ""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
