/*
 * Handles cancellation of the AndroidX alert built by LauncherDialogManager: it ends the process
 * when exitOnDismiss is set, and otherwise records the cancel on the owner, which blocks later
 * alerts.
 */
package app.launcher;

import android.content.DialogInterface;

class ExitCompatDialogCancelListener implements DialogInterface.OnCancelListener {

    final LauncherDialogManager owner;
    final boolean exitOnDismiss;

    ExitCompatDialogCancelListener(LauncherDialogManager owner, boolean exitOnDismiss) {
        this.owner = owner;
        this.exitOnDismiss = exitOnDismiss;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (exitOnDismiss) System.exit(0);
        else owner.dismissedByCancel = true;
    }
}
