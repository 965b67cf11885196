/*
 * Holds two shared category-name constants, each decoded once at class load.
 */
package app.ads4;

import codec.StringDecoder;

public class AdCategories {
    public static final String CATEGORY_MEDIATION = StringDecoder.decode(new byte[]{},"");
    public static final String CATEGORY_MISC = StringDecoder.decode(new byte[]{},"");
}
