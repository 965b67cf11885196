package codec;

import java.nio.charset.StandardCharsets;

/**
 * The one string decoder that the code calls under several names. It decodes nothing: the bytes
 * stand as they are, one char per byte, and the key is not used.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] bytes, String key) {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    public static String decrypt(byte[] bytes, String key) {
        return decode(bytes, key);
    }

    public static String oneManPlayWoman(byte[] bytes, String key) {
        return decode(bytes, key);
    }
}
