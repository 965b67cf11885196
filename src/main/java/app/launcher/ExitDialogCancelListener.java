/*
 * Handles cancellation of the platform AlertDialog from showAlert: it exits the process when
 * exitOnDismiss is true, and otherwise sets dismissedByCancel so showAlert refuses every later
 * alert.
 */
package app.launcher;

import android.content.DialogInterface;

class ExitDialogCancelListener implements DialogInterface.OnCancelListener {

    final LauncherDialogManager owner;
    final boolean exitOnDismiss;

    ExitDialogCancelListener(LauncherDialogManager owner, boolean exitOnDismiss) {
        this.owner = owner;
        this.exitOnDismiss = exitOnDismiss;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.exitOnDismiss) System.exit(0);
        else owner.dismissedByCancel = true;
    }
}
