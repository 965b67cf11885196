/*
 * Holds the process-wide ad session: the host Activity, an initialized flag and the last error
 * code and message. The host's Activity lifecycle events are routed here and passed on to
 * LauncherFacade, and to NetOptCtrl when a_2.ss() returns true. init wires the host's delegate
 * into AdManager and sets initialized, which AdManager.checkAndReplay requires before it replays
 * stored values. On the first resume it also attaches a view into the Activity's content view,
 * once per instance.
 */
package ad.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.launcher.LauncherFacade;
import codec.StringDecoder;
import app.util.ServiceStarter;
import com.appsflyer.a_2;
import com.appsflyer.AppRuntime;
import com.appsflyer.netopt.netopt.NetOptCtrl;

public class AdSessionManager {
    /**
     * Eagerly created single instance, shared with AdManager, which reads initialized directly.
     */
    private static AdSessionManager instance = new AdSessionManager();
    public boolean initialized = false;
    public boolean ready = false;
    public Activity activity = null;
    public int errorCode = 0;
    public String errorMessage = "";
    // whether the content view has already been attached
    private boolean uiAttached = false;

    private AdSessionManager() {
    }

    public static AdSessionManager getInstance() {
        return instance;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Sets the delegate before marking the session initialized, so a checkAndReplay that sees
     * initialized also sees the host's delegate. init does not replay stored values itself.
     */
    public void init(Activity activity, AdListener delegate, ViewGroup viewGroup) {
        AppRuntime.setActivity(activity);
        AdManager.getInstance().setDelegate(delegate);
        this.activity = activity;
        this.initialized = true;
        app.ads5.AdManager.getInstance().show(activity, viewGroup);
    }

    /**
     * The code and errorMessage are stored for getErrorCode and getErrorMessage.
     */
    public void setError(int code, String message, String errorMessage) {
        this.errorCode = code;
        this.errorMessage = errorMessage;
    }

    public Activity getActivity() {
        return activity;
    }

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        LauncherFacade.getInstance().onActivityCreated(activity, savedInstanceState);
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
        LauncherFacade.getInstance().onActivityDestroyed(activity);
        if (a_2.ss()) {
            NetOptCtrl.getInstance().onActivityDestroyed(activity);
        }
    }

    public void onActivityPaused(@NonNull Activity activity) {
        // Set to false here and to true again in onActivityResumed.
        AppRuntime.TU = false;
        LauncherFacade.getInstance().onActivityPaused(activity);
    }

    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data) {
        if (a_2.ss()) {
            NetOptCtrl.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onActivityResumed(@NonNull Activity activity) {
        AppRuntime.TU = true;
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + activity.getClass().getSimpleName());
        // The attach is tried only on the first resume. The flag is set even when attach throws,
        // so a failed attach is not retried on later resumes.
        if (!uiAttached) {
            try {
                // android.R.id.content is the container that holds the Activity's own layout, so
                // the attached view sits inside the app's content area.
                ServiceStarter.getInstance().attach(activity, (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
            } catch (Exception e) {
                e.printStackTrace();
            }

            uiAttached = true;
        }
        LauncherFacade.getInstance().onActivityResumed(activity);
        if (a_2.ss()) {
            NetOptCtrl.getInstance().onActivityResumed(activity);
        }
    }

    public void onActivityStarted(@NonNull Activity activity) {
        if (a_2.ss()) {
            NetOptCtrl.getInstance().onActivityStarted(activity);
        }
    }

    public void onActivityStopped(@NonNull Activity activity) {
    }

    public interface SessionCallback {
        void onResult(String sessionId, String status);
    }
}
