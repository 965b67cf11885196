/*
 * Holds string constants, each produced once by StringDecoder.decode when the class first
 * initializes, so every reader shares the same String instances.
 */
package app.report;

import codec.StringDecoder;

/**
 * Constants for storage keys
 */
public class StorageKeys {
    /**
     * These are computed by a method call rather than written as compile-time literals, so other
     * classes don't inline them and each use reads the static field.
     */
    public static final String KEY_UID = StringDecoder.decode(new byte[]{}, "");
    public static final String keyUidLong = StringDecoder.decode(new byte[]{}, "");
    public static final String keyUidToken = StringDecoder.decode(new byte[]{}, "");
    public static final String keyMsgId = StringDecoder.decode(new byte[]{}, "");
    public static final String keyWssUrl = StringDecoder.decode(new byte[]{}, "");
    public static final String keyMm2WssUrlPrefix = StringDecoder.decode(new byte[]{}, "");
    public static final String keyAppPauseTime = StringDecoder.decode(new byte[]{}, "");
    public static final String keyUrlPrefix = StringDecoder.decode(new byte[]{}, "");
    public static final String keyIdfa = StringDecoder.decode(new byte[]{}, "");
    public static final String emptyValue = StringDecoder.decode(new byte[]{}, "");
}
