package Bc;

import android.util.Base64;

/**
 * Base64 for the ciphers in app.crypto, on android.util.Base64.
 */
public final class l_2 {

    private l_2() {
    }

    public static byte[] decode(String input) {
        return decode(input, Base64.DEFAULT);
    }

    public static byte[] decode(String input, int flags) {
        return Base64.decode(input, flags);
    }

    public static String encode(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
