/*
 * Opens a store page for a target, falling back to a debug default, using the session activity and
 * launcher channel.
 */
package ad.bridge;

import android.text.TextUtils;

import app.launcher.LauncherFacade;
import app.util.AppUtils;
import app.util.DebugMode;
import com.appsflyer.AppRuntime;

class OpenAppInPlayTask implements Runnable {

    private final String target;

    OpenAppInPlayTask(String target) {
        this.target = target;
    }

    @Override
    public void run() {
        // Null and empty targets both take the DebugMode default, read from the runtime context at
        // run time rather than at construction.
        String url = TextUtils.isEmpty(target) ? DebugMode.getDefaultTarget(AppRuntime.getContext()) : target;
        AppUtils.openStoreIntent(AdSessionManager.getInstance().getActivity(), url, LauncherFacade.getInstance().getChannel());
    }
}
