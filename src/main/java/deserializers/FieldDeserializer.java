/*
 * Reads one field of a bean from the parser and stores the result. It uses the deserializer for
 * the field's declared type, cached after first use. When the owning type is parameterized, it
 * instead resolves the field type against that type's arguments and uses a deserializer for the
 * resolved type for this call only. Format-aware deserialization is used when the field has a
 * format. The value then goes into a pending-reference frame, a name-keyed map when there is no
 * target object, or the object itself.
 */
package deserializers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Map;

import deserialization.BaseFieldDeserializer;
import deserialization.Deserializer;
import formatting.FormatDeserializer;
import typeutil.FieldInfo;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import typeutil.TypeUtils;

public class FieldDeserializer extends BaseFieldDeserializer {

    /**
     * Set lazily by getDeserializer or parseField, whichever runs first, and reused for all later
     * calls.
     */
    protected Deserializer deserializer;

    public FieldDeserializer(DeserializerConfig config, Class<?> clazz, FieldInfo fieldInfo){
        super(clazz, fieldInfo, 2);
    }

    /**
     * Only the first call's config counts; later calls return the cached deserializer whatever
     * config they pass.
     */
    public Deserializer getDeserializer(DeserializerConfig config) {
        if (deserializer == null) {
            deserializer = config.getDeserializer(fieldInfo.fieldClass, fieldInfo.fieldType);
        }

        return deserializer;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public void parseField(Parser parser, Object object, Type type, Map<String, Object> fieldValues) {
        Type fieldType;

        if (deserializer == null) {
            deserializer = parser.config
                    .getDeserializer(fieldInfo.fieldClass, fieldInfo.fieldType);
        }
        // the field's own deserializer stays cached; one for the owner's type arguments serves this call only
        Deserializer deserializer = this.deserializer;
        fieldType = fieldInfo.fieldType;

        // parseContext.type is set to the owner's type before the field is read, so nested parsing
        // sees the parameterized owner.
        if (type instanceof ParameterizedType) {
            ParseContext parseContext = parser.context;
            if (parseContext != null) {
                parseContext.type = type;
            }

            // Example: for a field declared as T in Box<T>, read with type Box<String>, fieldType
            // resolves to String and a String deserializer is looked up.
            fieldType = FieldInfo.resolveFieldType(clazz, type, fieldType);
            deserializer = parser.config.findDeserializer(fieldType);
        }

        // support generic param
        if ((fieldType instanceof ParameterizedType) && type instanceof ParameterizedType) {
            ParameterizedType fieldGenericParmeterizedType = (ParameterizedType) fieldType;
            ParameterizedType genericParmeterizedType = (ParameterizedType) type;
            Type[] fieldActualTypeArguments = fieldGenericParmeterizedType.getActualTypeArguments();
            Type rawType = genericParmeterizedType.getRawType();

            if (rawType instanceof Class) {
                TypeVariable[] typeVariables = ((Class) rawType).getTypeParameters();

                // Example: a field List<T> inside Box<Integer> becomes List<Integer>. A new
                // ParameterizedTypeImpl is built only when resolveTypeVariables reports true.
                if (TypeUtils.resolveTypeVariables(fieldActualTypeArguments, typeVariables, genericParmeterizedType.getActualTypeArguments())) {
                    fieldType = new ParameterizedTypeImpl(fieldActualTypeArguments, fieldGenericParmeterizedType.getOwnerType(), fieldGenericParmeterizedType.getRawType());
                }
            }

        }

        Object value;
        // The format path needs both a declared format and a deserializer that supports it.
        // Otherwise the plain deserialize call is used, and the format is not applied.
        if (fieldInfo.format != null
                && deserializer instanceof FormatDeserializer) {
            FormatDeserializer formatDeserializer = (FormatDeserializer) deserializer;
            value = formatDeserializer.deserializeFormatted(parser, fieldType, fieldInfo.name, fieldInfo.format);
        } else {
            value = deserializer.deserialize(parser, fieldType, fieldInfo.name);
        }

        // the value is still pending; remember this field and its context for later
        if (parser.resolveStatus == 1) {
            // The frame records this deserializer and the current context so the value can be
            // assigned later. Nothing is stored now.
            Parser.Frame frame = parser.newFrame();
            frame.fieldDeserializer = this;
            frame.context = parser.context;
            // Resetting the status keeps the next field from being taken as pending too.
            parser.resolveStatus = 0;
        } else {
            // With no target object yet, values are gathered under the field name instead of being
            // set.
            if (object == null) {
                fieldValues.put(fieldInfo.name, value);
            } else {
                if (value == null) {
                    Class<?> fieldClass = fieldInfo.fieldClass;
                    // A null for these four primitive types returns without calling setValue,
                    // leaving the field as it was.
                    if (fieldClass == byte.class
                            || fieldClass == short.class
                            || fieldClass == float.class
                            || fieldClass == double.class) {

                        return;
                    }
                }
                setValue(object, value);
            }
        }
    }

}
