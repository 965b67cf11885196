package deserialization;

import java.lang.reflect.Type;

import deserializers.Parser;

/**
 * Reads one value of the given type from the parser.
 */
public interface Deserializer {
    <T> T deserialize(Parser parser, Type type, Object fieldName);
}
