package formatting;

import java.lang.reflect.Type;

import deserialization.Deserializer;
import deserializers.Parser;

/**
 * A deserializer that reads a value by a format such as a date pattern.
 */
public interface FormatDeserializer extends Deserializer {
    <T> T deserializeFormatted(Parser parser, Type type, Object fieldName, String format);
}
