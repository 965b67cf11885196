/*
 * Lower-cases text with the English locale and then trims it, turning null into an empty string.
 */
package app.strings;

import java.util.Locale;

public final class StringUtils {
    public static String normalize(String str){
        return lowerCase(str).trim();
    }

    public static String lowerCase(String str) {
        return str != null ? str.toLowerCase(Locale.ENGLISH) : "";
    }

}
