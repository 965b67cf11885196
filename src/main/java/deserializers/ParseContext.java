package deserializers;

import java.lang.reflect.Type;

/**
 * Where the parser stands in the object being read.
 */
public class ParseContext {

    public Type type;
}
