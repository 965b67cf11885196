package app.startup;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.appsflyer.a_2;
import com.appsflyer.AppRuntime;
import com.appsflyer.AppLog;
import com.appsflyer.GsonProvider;

import app.launcher.LauncherFacade;

import app.util.AppUtils;
import app.util.LogUtils;
import app.util.DebugMode;

import config.ConfigManager;

import codec.StringDecoder;

/**
 * A singleton that runs one-time startup for an Application. It turns off logging, does an early
 * AppRuntime step in every process, and returns early unless this is the main process. In the main
 * process it initializes the runtime, configuration and launcher. It then runs two checks, and
 * either check can show a message and schedule the process to exit after five seconds. The
 * launcher's reportExit is called at the end even when an exit has been scheduled.
 */
public class AppInitializer {

    private static final AppInitializer INSTANCE = new AppInitializer();
    /**
     * Computed once at class load and used as the tag for every Log.e call here.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        LogUtils.setEnabled(false);
        AppLog.setLogEnabled(false);

        // Runs before the main-process check, so it happens in every process of the app.
        AppRuntime.d(application);
        final boolean isMainProcess = AppUtils.isMainProcess(application);
        if (!isMainProcess) {
            return;
        }

        // Application.getProcessName exists only from API 28, so this branch is guarded by the SDK
        // check. WebView.setDataDirectorySuffix takes effect only if it is called before any
        // WebView is created in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final String processName = Application.getProcessName();
            final String packageName = application.getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        AppRuntime.init(application);

        // Configuration is initialized before the comparison below reads getIdentifier from it.
        ConfigManager.getInstance().init();
        LauncherFacade.getInstance().init(application);

        GsonProvider.a(application, DebugMode.getKey(application));
        String signature = DebugMode.getSignature(application);
        // TextUtils.equals treats two nulls as equal, so a null signature with a null identifier
        // does not trigger the exit.
        if (!TextUtils.equals(signature, ConfigManager.getInstance().getIdentifier())) {
            String message = StringDecoder.decode(new byte[]{}, "") +
                    signature +
                    StringDecoder.decode(new byte[]{}, "") +
                    ConfigManager.getInstance().getIdentifier();
            Log.e(TAG, message);
            Toast.makeText(application, message, Toast.LENGTH_LONG).show();
            // The exit runs on the AppRuntime handler after 5000 ms, which leaves time for the
            // long toast to appear.
            AppRuntime.getHandler().postDelayed(new ExitRunnableA(this), 5000);
        }
        if (a_2.ws()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            Toast.makeText(application, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_LONG).show();
            AppRuntime.getHandler().postDelayed(new ExitRunnableB(this), 5000);
        }
        LauncherFacade.getInstance().reportExit();
    }

}
