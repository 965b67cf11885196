package typeutil;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * A field of a class as the deserializers see it.
 */
public class FieldInfo {

    public final String name;
    public final Field field;
    public final Class<?> fieldClass;
    public final Type fieldType;
    public final String format;

    public FieldInfo(Field field) {
        this.name = field.getName();
        this.field = field;
        this.fieldClass = field.getType();
        this.fieldType = field.getGenericType();
        this.format = null;
    }

    /**
     * The field's type with the type variables of clazz filled in from type.
     */
    public static Type resolveFieldType(Class<?> clazz, Type type, Type fieldType) {
        return com.alibaba.fastjson.util.FieldInfo.getFieldType(clazz, type, fieldType, null);
    }
}
