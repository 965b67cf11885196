package typeutil;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class TypeUtils {

    private TypeUtils() {
    }

    /**
     * Replaces each type variable in arguments by the actual type given for it; true if any was.
     */
    public static boolean resolveTypeVariables(Type[] arguments, TypeVariable<?>[] typeVariables, Type[] actualTypes) {
        boolean changed = false;
        for (int i = 0; i < arguments.length; ++i) {
            for (int j = 0; j < typeVariables.length; ++j) {
                if (arguments[i].equals(typeVariables[j])) {
                    arguments[i] = actualTypes[j];
                    changed = true;
                }
            }
        }
        return changed;
    }
}
