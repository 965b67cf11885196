/*
 * findDeserializer reduces a type to its raw class, and getDeserializer then picks a new
 * EnumDeserializer for an enum class or the one shared VALUE deserializer for every other class.
 */
package deserializers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;

import deserialization.Deserializer;

/**
 * Gives the deserializer for a type: enums by name or index, other values converted by fastjson.
 */
public class DeserializerConfig {

    /**
     * Holds no state, so one instance serves every non-enum type: it reads the next value from the
     * parser and casts it to the target type with fastjson's global config.
     */
    private static final Deserializer VALUE = new Deserializer() {
        @Override
        public <T> T deserialize(Parser parser, Type type, Object fieldName) {
            Object value = parser.parse();
            // fastjson casts its own containers only
            if (value instanceof org.json.JSONObject || value instanceof org.json.JSONArray) {
                // Round-trips through text; for example an org.json object {"a":1} becomes a
                // fastjson JSONObject with the same entry.
                value = JSON.parse(value.toString());
            }
            return TypeUtils.cast(value, type, ParserConfig.getGlobalInstance());
        }
    };

    public Deserializer getDeserializer(Class<?> clazz, Type type) {
        return clazz.isEnum() ? new EnumDeserializer(clazz) : VALUE;
    }

    public Deserializer findDeserializer(Type type) {
        // For List<String> the raw type List is used; a plain Class passes through unchanged.
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        // A raw type that is not a Class, such as a type variable, falls back to Object.class,
        // which is not an enum and so gets VALUE.
        return getDeserializer(raw instanceof Class ? (Class<?>) raw : Object.class, type);
    }
}
