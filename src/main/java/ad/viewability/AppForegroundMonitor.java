/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks and forwards each
 * change to the ad sessions and to one listener. register hooks it into an Application. start
 * enables forwarding, and from then on updateBackgroundState passes changes to every session in
 * SessionRegistry and to the listener. A started activity marks the app as foreground. A stopped
 * activity marks it as background only when the process has lost foreground importance and no
 * qualifying active session's view holds window focus. stop turns forwarding off and drops the
 * listener.
 */
package ad.viewability;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.pubnativenet.adsession.a_2;

public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {

	public interface ForegroundListener {
		void onForegroundChanged(boolean isForeground);
	}

	@SuppressLint("StaticFieldLeak")
	private static AppForegroundMonitor INSTANCE = new AppForegroundMonitor();
	private boolean started;
	/**
	 * Last known state; updateBackgroundState ignores calls that repeat it, so sessions only see
	 * transitions.
	 */
	private boolean inBackground;
	private ForegroundListener listener;

	public static AppForegroundMonitor getInstance() {
		return INSTANCE;
	}

	private AppForegroundMonitor() {
	}

	private void updateBackgroundState(boolean isInBackground) {
		if (this.inBackground == isInBackground) {
			return;
		}
		this.inBackground = isInBackground;
		// Before start the new state is still recorded, but nobody is told about it.
		if (started) {
			notifySessions();
			if (listener != null) {
				listener.onForegroundChanged(!isInBackground);
			}
		}
	}

	private void notifySessions() {
		boolean isInForeground = !this.inBackground;
		for (a_2 session : SessionRegistry.getInstance().getAllSessions()) {
			session.getAdSessionStatePublisher().a(isInForeground);
		}
	}

	public void setListener(ForegroundListener listener) {
		this.listener = listener;
	}

	public void register(@NonNull Context context) {
		// Any other kind of context is ignored silently, so no callbacks will ever arrive.
		if (context instanceof Application) {
			Application application = (Application) context;
			application.registerActivityLifecycleCallbacks(this);
		}
	}

	@RequiresApi (Build.VERSION_CODES.JELLY_BEAN)
	@VisibleForTesting
	ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo() {
		ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
		// getMyMemoryState fills the passed object with this process's current importance.
		ActivityManager.getMyMemoryState(appProcessInfo);
		return appProcessInfo;
	}

	public void start() {
		started = true;
		// start assumes the app is in the foreground and sends that to every registered session at
		// once, even when nothing has changed.
		inBackground = false;
		notifySessions();
	}

	public void stop() {
		started = false;
		inBackground = false;
		listener = null;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
		updateBackgroundState(false);
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ActivityManager.RunningAppProcessInfo appProcessInfo = getRunningAppProcessInfo();
			boolean notForeground = appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;

			// stays true only while no active session's view has window focus
			boolean noAdViewHasFocus = true;
			for (a_2 session : SessionRegistry.getInstance().getActiveSessions()) {
				// Sessions for which f() returns false are skipped, so their views cannot keep the
				// app in the foreground.
				if (!session.f()) {
					continue;
				}
				View adView = session.c();
				if (null != adView && adView.hasWindowFocus()) {
					noAdViewHasFocus = false;
				}
			}

			// Example: the process is no longer at foreground importance, but an ad view still has
			// window focus, so this is false and the app stays foreground.
			boolean inBackground = notForeground && noAdViewHasFocus;
			updateBackgroundState(inBackground);
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
