/*
 * Holds an event name and an integer accuracy and writes them as two entries of a JSONObject, with
 * keys produced by StringDecoder.decode. A null event name leaves its key out, since put with null
 * removes the mapping.
 */
package jsonpayload;

import codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EventAccuracy extends JsonSerializable {
    String eventName;
    int acc;

    public EventAccuracy(String eventName, int acc) {
        this.eventName = eventName;
        this.acc = acc;
    }

    @Override
    public JSONObject toJson() {
        final JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(new byte[]{}, ""), this.eventName);
            payload.put(StringDecoder.decode(new byte[]{}, ""), acc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }
}
