/*
 * Positive-button handler for the AndroidX alert: it keeps the activity, store package and URL
 * given to showAlert, and on click passes them to openStoreOrUrl, which tries the store package
 * first.
 */
package app.launcher;

import android.app.Activity;
import android.content.DialogInterface;

class OpenUrlCompatDialogClickListener implements DialogInterface.OnClickListener {

    final LauncherDialogManager owner;
    final Activity activity;
    final String packageName;
    final String url;

    OpenUrlCompatDialogClickListener(LauncherDialogManager owner, Activity activity, String packageName, String url) {
        this.owner = owner;
        this.activity = activity;
        this.packageName = packageName;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.openStoreOrUrl(activity, packageName, url);
    }
}
