/*
 * Stores a type and a target and writes them as two JSONObject entries under keys obtained from
 * StringDecoder.decode. A null type or target is left out.
 */
package jsonpayload;

import codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class TypedTarget extends JsonSerializable {
    String type;
    String target;

    public TypedTarget(String type, String target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public JSONObject toJson() {
        final JSONObject json = new JSONObject();
        try {
            // 把欄位存放/封裝在JSONObject中
            json.put(StringDecoder.decode(new byte[]{}, ""), type);
            json.put(StringDecoder.decode(new byte[]{}, ""), target);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
