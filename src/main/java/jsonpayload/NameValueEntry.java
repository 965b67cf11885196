/*
 * Pairs a name with a value and writes them as two JSONObject entries, with keys from
 * StringDecoder.decode. A null name or value leaves that key out.
 */
package jsonpayload;

import codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NameValueEntry extends JsonSerializable {
    String name;
    String value;

    public NameValueEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public JSONObject toJson() {
        final JSONObject entry = new JSONObject();
        try {
            entry.put(StringDecoder.decode(new byte[]{}, ""), name);
            entry.put(StringDecoder.decode(new byte[]{}, ""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entry;
    }
}
