package net.jalvovia.internal;

import codec.StringDecoder;

/**
 * A static-only holder whose constructor is private, so it is never instantiated.
 */
public final class UserAgent {

    private UserAgent() {
    }

    /**
     * Returns the user agent string.
     */
    public static String userAgent() {
        // The value is decoded again on every call and never cached.
        return StringDecoder.decode(new byte[]{}, "");
    }

}
