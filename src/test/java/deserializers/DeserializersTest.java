/*
 * Drives the enum and field deserializers directly on small JSON texts, with fastjson's
 * JSONException and TypeReference. Enums are read from a name, an ordinal or null. Unknown or
 * empty names give null, while bad ordinals or objects raise a "parse enum" error. Field reads
 * write parsed values into an object's fields, or into a map when there is no object, and resolve
 * a generic field's type from the owner type passed to each call.
 */
package deserializers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;

import typeutil.FieldInfo;

@RunWith(RobolectricTestRunner.class)
public class DeserializersTest {

    enum Color { RED, GREEN, BLUE }

    static class Item {
        Color color;
        int count;
        String name;
        List<Integer> rewards;
        Map<String, Integer> caps;
    }

    static class Box<T> {
        T value;
    }

    /**
     * Each call builds a fresh Parser over the whole text and reads it as Color with no field
     * name.
     */
    static Object read(String json) {
        return new EnumDeserializer(Color.class).deserialize(new Parser(json, new DeserializerConfig()), Color.class, null);
    }

    /**
     * Reads one JSON value into the named field of target, passing type as the owner type the
     * field's declared type is resolved against; when target is null the value lands in values
     * instead.
     */
    static void readField(Object target, Class<?> clazz, String field, java.lang.reflect.Type type, String json, Map<String, Object> values) throws Exception {
        Parser parser = new Parser(json, new DeserializerConfig());
        new FieldDeserializer(parser.config, clazz, new FieldInfo(clazz.getDeclaredField(field))).parseField(parser, target, type, values);
    }

    @Test
    public void enumReadsNamesIndexesAndNull() {
        assertEquals(Color.GREEN, read("\"GREEN\""));
        // 2 is the ordinal of BLUE among RED, GREEN, BLUE.
        assertEquals(Color.BLUE, read("2"));
        assertNull(read("null"));
        assertNull(read("\"PURPLE\""));
        assertNull(read("\"\""));
    }

    @Test
    public void enumRejectsOutOfRangeIndexesAndOtherValues() {
        // 3 is one past the last of the three ordinals, and an object is neither a name nor a
        // number.
        for (String json : new String[]{"3", "{\"a\":1}"}) {
            try {
                read(json);
                throw new AssertionError(json);
            } catch (JSONException e) {
                assertTrue(e.getMessage().startsWith("parse enum"));
            }
        }
    }

    @Test
    public void fieldsAreReadIntoAnObject() throws Exception {
        Item item = new Item();
        Map<String, Object> values = new HashMap<>();
        readField(item, Item.class, "color", Item.class, "\"RED\"", values);
        readField(item, Item.class, "count", Item.class, "42", values);
        readField(item, Item.class, "name", Item.class, "\"tree\"", values);
        readField(item, Item.class, "rewards", Item.class, "[5,10]", values);
        readField(item, Item.class, "caps", Item.class, "{\"daily\":3}", values);
        assertEquals(Color.RED, item.color);
        assertEquals(42, item.count);
        assertEquals("tree", item.name);
        assertEquals(List.of(5, 10), item.rewards);
        assertEquals(Map.of("daily", 3), item.caps);
        // With no target object the value is stored in the map under the field name.
        readField(null, Item.class, "count", Item.class, "7", values);
        assertEquals(7, values.get("count"));
    }

    @Test
    public void genericFieldTakesTheTypeArgument() throws Exception {
        Box<Object> box = new Box<>();
        FieldDeserializer field = new FieldDeserializer(new DeserializerConfig(), Box.class, new FieldInfo(Box.class.getDeclaredField("value")));
        // The TypeReference passes Box<Color>, so T resolves to Color and the string is read as an
        // enum constant.
        field.parseField(new Parser("\"BLUE\"", new DeserializerConfig()), box, new TypeReference<Box<Color>>() { }.getType(), new HashMap<>());
        assertEquals(Color.BLUE, box.value);
        // the same field read for the raw class keeps no Color from the call before
        field.parseField(new Parser("2", new DeserializerConfig()), box, Box.class, new HashMap<>());
        // Against the raw Box, T has no argument, so 2 comes back as a plain Integer instead of
        // BLUE.
        assertEquals(2, box.value);
    }
}
