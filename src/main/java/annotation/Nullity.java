/*
 * A marker annotation limited to methods and parameters, with default CLASS retention and no
 * members.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface Nullity {
}
