package deserializers;

import java.util.ArrayList;
import java.util.List;

import deserialization.BaseFieldDeserializer;

/**
 * Reads JSON text through its JsonLexer, with the deserializers its DeserializerConfig gives.
 */
public class Parser {

    public final JsonLexer lexer;

    public final DeserializerConfig config;

    public ParseContext context;

    /**
     * 1 while a value is pending (a reference still to resolve), else 0.
     */
    public int resolveStatus;

    public final List<Frame> frames = new ArrayList<>();

    public Parser(String input, DeserializerConfig config) {
        this.lexer = new JsonLexer(input);
        this.config = config;
    }

    /**
     * The next value: an org.json object or array, a string, number or boolean, or null.
     */
    public Object parse() {
        return lexer.readValue();
    }

    /**
     * A field whose value is pending, to be set once it is resolved.
     */
    public Frame newFrame() {
        Frame frame = new Frame();
        frames.add(frame);
        return frame;
    }

    public static class Frame {

        public BaseFieldDeserializer fieldDeserializer;

        public ParseContext context;
    }
}
