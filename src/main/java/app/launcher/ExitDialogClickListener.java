/*
 * Neutral-button handler for the platform AlertDialog: it calls System.exit when exitOnDismiss is
 * true, and otherwise does nothing beyond the dialog's own dismissal.
 */
package app.launcher;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener{
    final LauncherDialogManager owner;
    final boolean exitOnDismiss;

    ExitDialogClickListener(LauncherDialogManager owner, boolean exitOnDismiss) {
        this.owner = owner;
        this.exitOnDismiss = exitOnDismiss;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.exitOnDismiss) {
            System.exit(0);
        }
    }
}
