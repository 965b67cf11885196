/*
 * Caches an on/off flag for data collection, backed by a per-key preferences file with the app
 * manifest as fallback. The flag is resolved once at construction: stored preference first, then
 * manifest meta-data, then true. setDefaultDataCollectionEnabled stores or clears the preference,
 * and an h_2 event is published only when the cached value changes. Access to the flag is
 * synchronized on the instance.
 */
package app.firebase.prefs;

import events.Event;
import events.EventPublisher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

import com.google.firebase.h_2;

public class DataCollectionPreferences {

  private static final String PREFS_FILE_PREFIX =
      "com.google.firebase.common.prefs:";

  @VisibleForTesting
  public static final String DEFAULT_ENABLED_KEY =
      "firebase_data_collection_default_enabled";

  private final Context appContext;
  private final SharedPreferences sharedPreferences;
  private final EventPublisher eventPublisher;
  private boolean enabled;

  public DataCollectionPreferences(
      Context context, String persistenceKey, EventPublisher eventPublisher) {
    appContext = getStorageContext(context);
    // The file name is the prefix plus the persistence key, so key abc gives
    // com.google.firebase.common.prefs:abc. Mode 0 keeps the file private to the app.
    sharedPreferences =
        appContext.getSharedPreferences(PREFS_FILE_PREFIX + persistenceKey, 0);
    this.eventPublisher = eventPublisher;
    enabled = readStoredEnabled();
  }

  private synchronized void setEnabledAndNotify(boolean value) {
    // Setting the same value twice does nothing, so listeners see one event per real change.
    if (enabled != value) {
      enabled = value;
      eventPublisher.publish(new Event<>(h_2.class, new h_2(value)));
    }
  }

  // Uses device-protected storage where the platform supports it.
  private static Context getStorageContext(Context context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      return context;
    }
    return ContextCompat.createDeviceProtectedStorageContext(context);
  }

  private boolean readStoredEnabled() {
    if (sharedPreferences.contains(DEFAULT_ENABLED_KEY)) {
      return sharedPreferences.getBoolean(DEFAULT_ENABLED_KEY, true);
    }

    return readManifestEnabled();
  }

  private boolean readManifestEnabled() {
    try {
      final PackageManager packageManager = appContext.getPackageManager();
      if (packageManager != null) {
        final ApplicationInfo applicationInfo =
            packageManager.getApplicationInfo(
                appContext.getPackageName(), PackageManager.GET_META_DATA);
        if (applicationInfo != null && applicationInfo.metaData != null &&
            applicationInfo.metaData.containsKey(DEFAULT_ENABLED_KEY)) {
          return applicationInfo.metaData.getBoolean(DEFAULT_ENABLED_KEY);
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
    }

    // A missing package or an absent meta-data key both land here, so collection defaults to
    // enabled.
    return true;
  }

  public synchronized boolean isEnabled() {
    return enabled;
  }

  public synchronized void setDefaultDataCollectionEnabled(Boolean enabled) {
    if (enabled == null) {
      // Clearing the preference hands control back to the manifest, which is read again now.
      sharedPreferences.edit().remove(DEFAULT_ENABLED_KEY).apply();
      setEnabledAndNotify(readManifestEnabled());
    } else {
      final boolean resolvedValue = Boolean.TRUE.equals(enabled);
      // apply writes in the background, but the cached flag updates at once, so isEnabled shows
      // the change before the write finishes.
      sharedPreferences.edit()
          .putBoolean(DEFAULT_ENABLED_KEY, resolvedValue)
          .apply();
      setEnabledAndNotify(resolvedValue);
    }
  }
}
