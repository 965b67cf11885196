/*
 * Handles the neutral button of the AndroidX alert: it ends the process when exitOnDismiss is set,
 * and otherwise lets the button's default dismissal close the dialog.
 */
package app.launcher;

import android.content.DialogInterface;

class ExitCompatDialogClickListener implements DialogInterface.OnClickListener {

    final LauncherDialogManager owner;
    final boolean exitOnDismiss;

    ExitCompatDialogClickListener(LauncherDialogManager owner, boolean exitOnDismiss) {
        this.owner = owner;
        this.exitOnDismiss = exitOnDismiss;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (exitOnDismiss) System.exit(0);
    }
}
