/*
 * Turns one JSON token into a constant of a single enum type. An integer token indexes the
 * constants in getEnumConstants order, and an out-of-range index throws. A string token is hashed
 * with 64-bit FNV-1a over its chars and looked up by binary search in a table of name hashes built
 * once in the constructor. An unknown or empty name yields null, as does a JSON null. Any other
 * token is parsed fully so its value can appear in the error.
 */
package deserializers;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.JSONToken;

import java.lang.reflect.Type;
import java.util.Arrays;

import deserialization.Deserializer;

public class EnumDeserializer implements Deserializer {

    /**
     * Constants in declaration order, indexed directly by integer input.
     */
    protected final Enum[] enumConstants;
    /**
     * Name hashes of all constants, in ascending order.
     */
    protected long[] sortedHashes;
    /**
     * Runs parallel to sortedHashes: entry i is the constant whose name hashes to sortedHashes[i],
     * so a binarySearch position indexes it directly.
     */
    protected final Enum[] hashToEnum;
 
    private final Class<?> enumClass;

    public EnumDeserializer(Class<?> enumClass){
        this.enumClass = enumClass;
        
        enumConstants = (Enum[]) enumClass.getEnumConstants();
        {
            long[] nameHashes = new long[enumConstants.length];
            sortedHashes = new long[enumConstants.length];

            // 64-bit FNV-1a hash of each constant name
            for (int i = 0; i < enumConstants.length; ++i) {
                String name = enumConstants[i].name();
                long hash = -3750763034362895579L;
                for (int j = 0; j < name.length(); ++j) {
                    hash ^= name.charAt(j);
                    hash *= 1099511628211L;
                }
                nameHashes[i] = hash;

                sortedHashes[i] = hash;
            }

            // Sorting is what lets deserialize use Arrays.binarySearch. The loop below then
            // restores which constant each sorted hash belongs to.
            Arrays.sort(sortedHashes);

            hashToEnum = new Enum[enumConstants.length];
            // The pairing search is quadratic in the number of constants, but it runs only once
            // per enum type.
            for (int i = 0; i < sortedHashes.length; ++i) {
                for (int j = 0; j < nameHashes.length; ++j) {
                    if (sortedHashes[i] == nameHashes[j]) {
                        hashToEnum[i] = enumConstants[j];
                        break;
                    }
                }
            }
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public <T> T deserialize(Parser parser, Type type, Object fieldName) {
        try {
            JsonLexer lexer = parser.lexer;
            int token = lexer.token;
            if (token == JSONToken.LITERAL_INT) {
                int intValue = lexer.intValue();
                // The token is consumed before the range check, so the lexer has moved on even
                // when this throws.
                lexer.nextToken(JSONToken.COMMA);

                // Example: for an enum with three constants, 2 returns the third constant, while 3
                // or -1 throws.
                if (intValue < 0 || intValue >= enumConstants.length) {
                    throw new JSONException("parse enum " + enumClass.getName() + " error, value : " + intValue);
                }

                return (T) enumConstants[intValue];
            } else if (token == JSONToken.LITERAL_STRING) {
                String name = lexer.stringVal();
                lexer.nextToken(JSONToken.COMMA);

                if (name.length() == 0) {
                    return null;
                }

                long hash = -3750763034362895579L;
                for (int j = 0; j < name.length(); ++j) {
                    hash ^= name.charAt(j);
                    hash *= 1099511628211L;
                }
                // The match is on the hash alone; the name text is not compared again.
                int pos = Arrays.binarySearch(sortedHashes, hash);

                // An unknown name gives null instead of an error, unlike an out-of-range integer.
                if (pos < 0) {
                    return null;
                }
                return (T) hashToEnum[pos];
            } else if (token == JSONToken.NULL) {
                lexer.nextToken(JSONToken.COMMA);
                return null;
            } else {
                // Reading the whole value both advances the parser past it and supplies it for the
                // message.
                Object value = parser.parse();
                throw new JSONException("parse enum " + enumClass.getName() + " error, value : " + value);
            }
        } catch (JSONException e) {
            // JSON errors pass through unchanged. Any other exception is wrapped so callers see
            // only JSONException.
            throw e;
        } catch (Exception ex) {
            throw new JSONException(ex.getMessage(), ex);
        }
    }
}
