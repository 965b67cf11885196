package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

// marks the method that receives a result
@Target(ElementType.METHOD)
public @interface ResultCallback {
}
