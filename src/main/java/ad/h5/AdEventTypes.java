/*
 * Holds the string constants for ad event and offer type names, each produced by
 * StringDecoder.decode from a byte array and a key string.
 */
package ad.h5;

import codec.StringDecoder;

/**
 * The fields are static final, so each value is decoded once, when the class is first initialized,
 * and then shared by every reader.
 */
public class AdEventTypes {
    public static final String IMPRESSION = StringDecoder.decode(new byte[]{}, "");
    public static final String CLICK = StringDecoder.decode(new byte[]{}, "");
    public static final String REWARDED = StringDecoder.decode(new byte[]{}, "");
    public static final String REWARDED_CLICK = StringDecoder.decode(new byte[]{}, "");
    public static final String EMPTY = StringDecoder.decode(new byte[]{}, "");
    public static final String STORE = StringDecoder.decode(new byte[]{}, "");
    public static final String URL = StringDecoder.decode(new byte[]{}, "");
    public static final String BOX = StringDecoder.decode(new byte[]{}, "");
    public static final String APP_LUCK = StringDecoder.decode(new byte[]{}, "");
}
