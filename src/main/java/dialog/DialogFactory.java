/*
 * Builds a dialog that cannot be cancelled and whose only content is a progress spinner; showing
 * and dismissing it is left to the caller.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

public class DialogFactory {
    public static Dialog createLoadingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        return dialog;
    }
}
