/*
 * Weak reference to a View, so holding one does not keep the view alive.
 */
package viewref;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewReference extends WeakReference<View> {
    public ViewReference(View view) {
        super(view);
    }
}
