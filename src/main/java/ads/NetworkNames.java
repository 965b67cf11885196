/*
 * Holds string constants for ad network names. Each value is built by StringDecoder.decode when
 * the class loads.
 */
package ads;

import codec.StringDecoder;

/**
 * The values come from a method call, so they are not compile-time constants. The first use of any
 * field runs all ten decodes, and none can serve as a switch case label.
 */
public class NetworkNames {
    public static final String ADFLY = StringDecoder.decode(new byte[]{}, "");
    public static final String ROULAX = StringDecoder.decode(new byte[]{}, "");
    public static final String OKSPIN = StringDecoder.decode(new byte[]{}, "");
    public static final String FLATADS = StringDecoder.decode(new byte[]{}, "");
    public static final String CASHCAT = StringDecoder.decode(new byte[]{}, "");
    public static final String BIGOADS = StringDecoder.decode(new byte[]{}, "");
    public static final String BIGO = StringDecoder.decode(new byte[]{}, "");
    public static final String NONE = StringDecoder.decode(new byte[]{}, "");
    public static final String NEWBYEAR = StringDecoder.decode(new byte[]{}, "");
    public static final String APPLUCK = StringDecoder.decode(new byte[]{}, "");
}
