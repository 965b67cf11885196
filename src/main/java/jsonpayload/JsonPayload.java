/*
 * Wraps a name and an optional JSONObject into a request object: toJson writes the name under one
 * key and, when the payload is non-null, nests the payload under a second key.
 */
package jsonpayload;

import org.json.JSONObject;

import codec.StringDecoder;

public class JsonPayload extends JsonSerializable {
    String name;
    JSONObject payload = null;

    public JsonPayload(String name, JSONObject payload) {
        this.name = name;
        this.payload = payload;
    }

    @Override
    public JSONObject toJson() {
        final JSONObject req = new JSONObject();
        try {
            final String nameField = StringDecoder.decode(new byte[]{}, "");
            req.put(nameField, name);
            if (null != payload) {
                final String payloadField = StringDecoder.decode(new byte[]{}, "");
                req.put(payloadField, payload);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return req;
    }
}
