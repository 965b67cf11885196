/*
 * Adds nothing to IconAdListener; implementors take on exactly its methods.
 */
package tracking;

import iconlisteners.IconAdListener;

public interface TrackingListener extends IconAdListener {
}
