/*
 * Turns a name and an optional map of parameters into a JSONObject. The name goes under one key,
 * and the map's entries are copied into a nested JSONObject stored under a second key. A null map
 * yields an object holding only the name.
 */
package jsonpayload;

import java.util.Map;

import codec.StringDecoder;

import org.json.JSONObject;

public class MapPayload extends JsonSerializable {
    String name;
    Map<String, Object> params = null;

    public MapPayload(String name, Map<String, Object> params) {
        this.name = name;
        this.params = params;
    }

    @Override
    public JSONObject toJson() {
        final JSONObject payload = new JSONObject();
        try {
            final String eventFieldName = StringDecoder.decode(new byte[]{}, "");
            payload.put(eventFieldName, name);

            if (null != params) {
                final JSONObject paramsMap = new JSONObject();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // Each entry is put on its own, so one that JSONObject rejects, such as a NaN
                    // Double or a null key, is printed and skipped while the rest are kept. A null
                    // value simply leaves its key out.
                    try {
                        paramsMap.put(entry.getKey(), entry.getValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                final String paramsFieldName = StringDecoder.decode(new byte[]{}, "");
                payload.put(paramsFieldName, paramsMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }
}
