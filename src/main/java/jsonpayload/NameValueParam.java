/*
 * Holds a name and a value for one parameter and writes them as two JSONObject entries, with keys
 * taken from StringDecoder.decode. A null field is left out of the result.
 */
package jsonpayload;

import codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NameValueParam extends JsonSerializable {
    String name;
    String value;

    public NameValueParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public JSONObject toJson() {
        final JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(new byte[]{}, ""), name);
            payload.put(StringDecoder.decode(new byte[]{}, ""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }
}
