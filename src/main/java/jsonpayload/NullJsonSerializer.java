/*
 * A JsonSerializable whose toJson returns null instead of an object, so callers receive no JSON at
 * all.
 */
package jsonpayload;

import org.json.JSONObject;

public class NullJsonSerializer extends JsonSerializable {

    @Override
    public JSONObject toJson() {
        return null;
    }
}
