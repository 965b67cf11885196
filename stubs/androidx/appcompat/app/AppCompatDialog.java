// Stand-in for androidx.appcompat's AppCompatDialog: its AAR needs AppCompat's themes and
// resources, which do not come along here, so it is a plain platform Dialog.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
