/*
 * Holds four string constants decoded once when the class loads, and checks whether the running
 * app's package name equals either of two decoded names.
 */
package app.billing;

import android.content.Context;
import android.text.TextUtils;

import codec.StringDecoder;

public final class BillingPackages {

    public static final String configKeyOne = StringDecoder.decrypt(
            new byte[]{}, "");

    public static final String configKeyTwo = StringDecoder.decrypt(
            new byte[]{
            },
            ""
    );


    public static final String configKeyThree = StringDecoder.decrypt(
            new byte[]{
            },
            ""
    );

    public static final String configKeyFour = StringDecoder.decrypt(
            new byte[]{
            },
            ""
    );

    /**
     * TextUtils.equals compares by content and treats two nulls as equal; a match on either name
     * returns true.
     */
    public static boolean isBillingPackage(Context context) {
        return TextUtils.equals(StringDecoder.decrypt(new byte[]{}, ""), context.getPackageName())
                || TextUtils.equals(StringDecoder.decrypt(new byte[]{},
                ""), context.getPackageName());
    }
}
