package deserializers;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.JSONToken;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Splits JSON text into tokens, on org.json's JSONTokener. token holds the current token's number:
 * 2 int, 3 float, 4 string, 6 true, 7 false, 8 null, 12 {, 13 }, 14 [, 15 ], 16 comma, 17 colon,
 * 20 end.
 */
public class JsonLexer {

    public int token;

    private final JSONTokener reader;

    private Object value;

    public JsonLexer(String input) {
        reader = new JSONTokener(input);
        nextToken(0);
    }

    public int intValue() {
        return ((Number) value).intValue();
    }

    public String stringVal() {
        return String.valueOf(value);
    }

    /**
     * Moves to the next token; expect names the token the caller looks for and only hints.
     */
    public void nextToken(int expect) {
        try {
            char c = reader.nextClean();
            int index = "{}[],:".indexOf(c);
            if (c == 0) {
                token = JSONToken.EOF;
            } else if (index >= 0) {
                token = JSONToken.LBRACE + index;
            } else {
                reader.back();
                value = reader.nextValue();
                token = value instanceof String ? JSONToken.LITERAL_STRING : value == JSONObject.NULL ? JSONToken.NULL : value instanceof Boolean ? ((Boolean) value ? JSONToken.TRUE : JSONToken.FALSE)
                        : value instanceof Integer || value instanceof Long ? JSONToken.LITERAL_INT : JSONToken.LITERAL_FLOAT;
            }
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    /**
     * The value that starts at the current token, a whole object or array included; the lexer
     * then stands on the token after it.
     */
    Object readValue() {
        try {
            if (token == JSONToken.LBRACE || token == JSONToken.LBRACKET) {
                reader.back();
                value = reader.nextValue();
            }
            Object result = token == JSONToken.NULL ? null : value;
            nextToken(JSONToken.COMMA);
            return result;
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage(), e);
        }
    }
}
