/*
 * Gives InteractiveAdListener another type name without adding any methods.
 */
package impression;

import interactive.InteractiveAdListener;

public interface ImpressionCallback extends InteractiveAdListener {
}
