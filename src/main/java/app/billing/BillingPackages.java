package app.billing;

import android.content.Context;
import android.text.TextUtils;

import crypto.StringCipher;

public final class BillingPackages {

    public static final String configKeyOne = StringCipher.decrypt(
            new byte[]{}, "");

    public static final String configKeyTwo = StringCipher.decrypt(
            new byte[]{
            },
            ""
    );


    public static final String configKeyThree = StringCipher.decrypt(
            new byte[]{
            },
            ""
    );

    public static final String configKeyFour = StringCipher.decrypt(
            new byte[]{
            },
            ""
    );

    public static boolean isBillingPackage(Context context) {
        return TextUtils.equals(StringCipher.decrypt(new byte[]{}, ""), context.getPackageName())
                || TextUtils.equals(StringCipher.decrypt(new byte[]{},
                ""), context.getPackageName());
    }
}
