/*
 * Holds one shared instance that checks names against its set and answers a series of allow and
 * block queries. It also has a static helper that removes a decoded marker from text.
 */
package app.util2;

import codec.StringDecoder;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Filters {

    private static final int MODE_SINGLE = 1;
    private static final int MODE_MULTI = 2;

    /**
     * Removes every occurrence of the decoded marker from context; a null context throws
     * NullPointerException.
     */
    public static String stripMarker(String context) {
        return context.replace(StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final Filters INSTANCE = new Filters();

    public static Filters getInstance() {
        return INSTANCE;
    }

    private final Set<String> knownNames = new HashSet<>();

    private Filters() {
    }

    /**
     * Exact, case-sensitive HashSet lookup.
     */
    public boolean containsName(String packageName){
        return knownNames.contains(packageName);
    }

    public boolean allowPair(String buffer, String characters) {
        return true;
    }

    public boolean allowSecondary(String param, String val) {
        return true;
    }

    public boolean isBlocked() {
        return false;
    }

    public boolean allowWithParams(String name, Map<String, Object> params) {
        return true;
    }

    public boolean allowWithCode(String value, int managerContext) {
        return true;
    }

}
