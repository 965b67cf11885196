/*
 * Process-wide singleton that keeps one Context, reached through getInstance, for code that has no
 * Context of its own.
 */
package ad.viewability;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContextHolder {
	@SuppressLint ("StaticFieldLeak")
	private static AppContextHolder INSTANCE = new AppContextHolder();
	public static AppContextHolder getInstance() {
		return INSTANCE;
	}

	private Context context;

	private AppContextHolder(){
	}

	public Context getContext() {
		return this.context;
	}

	public void setContext(Context context) {
		// Keeps the application context rather than the one passed in, so a passed Activity is not
		// retained; passing null clears the stored value.
		this.context = context != null ? context.getApplicationContext() : null;
	}

}
