/*
 * Base for readers of a single class field: a subclass implements parseField to read the value
 * with the Parser, then setValue writes that value into the target object by reflection through
 * the FieldInfo's field.
 */
package deserialization;

import java.lang.reflect.Type;
import java.util.Map;

import com.alibaba.fastjson.JSONException;

import deserializers.Parser;
import typeutil.FieldInfo;

/**
 * Reads one field of a class and sets it on an object.
 */
public abstract class BaseFieldDeserializer {

    public final Class<?> clazz;

    public final FieldInfo fieldInfo;

    /**
     * The fastMatchToken argument is accepted but not stored by this base class.
     */
    public BaseFieldDeserializer(Class<?> clazz, FieldInfo fieldInfo, int fastMatchToken) {
        this.clazz = clazz;
        this.fieldInfo = fieldInfo;
    }

    public abstract void parseField(Parser parser, Object object, Type type, Map<String, Object> fieldValues);

    public void setValue(Object object, Object value) {
        try {
            // setAccessible lets private fields be written; a failure from either reflection call
            // is rethrown as fastjson's JSONException that names the field.
            fieldInfo.field.setAccessible(true);
            fieldInfo.field.set(object, value);
        } catch (Exception e) {
            throw new JSONException("set property error, " + fieldInfo.name, e);
        }
    }
}
