/*
 * Shows a single alert on the activity held by AdSessionManager. The alert's positive button opens
 * a store page or URL through openStoreOrUrl, while its neutral button and cancel handler may end
 * the process. The singleton keeps the current dialog so a second alert is refused while one is
 * showing. It also keeps dismissedByCancel, which the cancel listeners set to stop all later
 * alerts.
 */
package app.launcher;

import ad.bridge.AdSessionManager;
import app.util.AppUtils;
import app.util.DebugMode;
import codec.StringDecoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDialog;

public class LauncherDialogManager {

    private static final LauncherDialogManager instance = new LauncherDialogManager();
    private Dialog dialog = null;
    private AppCompatDialog compatDialog = null;
    /**
     * Set by the cancel listeners when cancelling does not exit; once true, showAlert refuses
     * every later alert, since nothing here clears it.
     */
    boolean dismissedByCancel = false;

    public static LauncherDialogManager getInstance() {
        return instance;
    }

    private LauncherDialogManager() {
    }

    /**
     * Tries three targets in order: the store page for storeApp if non-empty, else an intent built
     * from a decoded action and the parsed url, else the store page for DebugMode's package.
     * Example: an empty storeApp with url set takes the second branch. Any exception, such as no
     * activity able to handle the intent, is printed and swallowed.
     */
    final void openStoreOrUrl(Activity activity, String storeApp, String url) {
        try {
            if (!TextUtils.isEmpty(storeApp)) {
                AppUtils.openStoreIntent(activity, storeApp, LauncherFacade.getInstance().getChannel());
            } else if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(url));
                activity.startActivity(intent);
            } else {
                AppUtils.openStoreIntent(activity, DebugMode.getStorePackage(com.appsflyer.AppRuntime.getContext()), LauncherFacade.getInstance().getChannel());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void showAlert(String message, boolean exitOnBack, String storeApp, String url) {
        // Every guard returns silently, so a caller cannot tell whether an alert appeared.
        if (!AdSessionManager.getInstance().ready) {
            return;
        }
        if (dismissedByCancel) {
            return;
        }
        // A null or empty message is replaced by a decoded default text.
        if (TextUtils.isEmpty(message)) {
            message = StringDecoder.decode(new byte[]{}, "");
        }

        Activity activity = AdSessionManager.getInstance().getActivity();
        if (activity != null && !activity.isDestroyed()) {
            if (activity instanceof Activity) {
                // only one alert is shown at a time
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                if (compatDialog != null && compatDialog.isShowing()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(message);
                builder.setPositiveButton(StringDecoder.decode(new byte[]{}, ""), new OpenUrlDialogClickListener(this, activity, storeApp, url));
                builder.setNeutralButton(StringDecoder.decode(new byte[]{}, ""), new ExitDialogClickListener(this, exitOnBack));
                builder.setOnCancelListener(new ExitDialogCancelListener(this, exitOnBack));
                // Kept in the field so a later call's isShowing check can see that this dialog is
                // still up.
                dialog = builder.create();
                dialog.show();
            } else {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                builder.setMessage(message);
                builder.setPositiveButton(StringDecoder.decode(new byte[]{}, ""), new OpenUrlCompatDialogClickListener(this, activity, storeApp, url));
                builder.setNeutralButton(StringDecoder.decode(new byte[]{}, ""), new ExitCompatDialogClickListener(this, exitOnBack));
                builder.setOnCancelListener(new ExitCompatDialogCancelListener(this, exitOnBack));
                compatDialog = builder.create();
                compatDialog.show();
            }
        }
    }

}
