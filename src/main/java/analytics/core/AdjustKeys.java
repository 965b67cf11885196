/*
 * Holds five key constants, each computed once by StringDecoder.decode when the class is first
 * loaded.
 */
package analytics.core;

import codec.StringDecoder;

public class AdjustKeys {
    public static final String OAID_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String NETWORK_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String RD_TYPE_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String ATTRIBUTION_TIME_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String NO_ORGANIC_NETWORK_KEY = StringDecoder.decode(new byte[]{}, "");
}
