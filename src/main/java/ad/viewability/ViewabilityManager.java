/*
 * Drives tracking while sessions are active. start builds the volume observer if needed, becomes
 * the foreground monitor's listener, starts the monitor, calls h on TreeWalker and then starts
 * observing volume; stop undoes these steps. Volume changes are cached and passed to every active
 * session. getInstance builds one shared instance with default factories, without synchronization.
 */
package ad.viewability;

import android.content.Context;
import android.os.Handler;

import com.appsflyer.AppRuntime;
import com.iab.omid.library.pubnativenet.adsession.a_2;
import com.iab.omid.library.pubnativenet.walking.TreeWalker;

import volume.VolumeChangeListener;
import volume.VolumeObserver;
import volume.VolumeObserverFactory;
import volume.VolumeReader;
import volume.VolumeReaderFactory;

public class ViewabilityManager implements AppForegroundMonitor.ForegroundListener, VolumeChangeListener {

  private float deviceVolume = 0F;
  private final VolumeReaderFactory readerFactory;
  private final VolumeObserverFactory observerFactory;
  private VolumeObserver observer;
  private SessionRegistry sessionRegistry;
  private SessionRegistry getSessionRegistry() {
    if (sessionRegistry == null) {
      sessionRegistry = SessionRegistry.getInstance();
    }
    return sessionRegistry;
  }

  public ViewabilityManager(VolumeObserverFactory observerFactory, VolumeReaderFactory readerFactory) {
    this.observerFactory = observerFactory;
    this.readerFactory = readerFactory;
  }

  private static ViewabilityManager INSTANCE;

  public static ViewabilityManager getInstance() {
    if (null == INSTANCE) {
      INSTANCE = new ViewabilityManager(new VolumeObserverFactory(), new VolumeReaderFactory());
    }
    return INSTANCE;
  }

  @Override
  public void onVolumeChanged(float deviceVolume) {
    // Kept so getDeviceVolume can return it; it reads 0 until the first callback.
    this.deviceVolume = deviceVolume;
    for (a_2 session : getSessionRegistry().getActiveSessions()) {
      session.getAdSessionStatePublisher().a(deviceVolume);
    }
  }

  public void createVolumeObserver(Context context) {
    VolumeReader reader = readerFactory.create();
	// The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
	// that has one.
	observer = observerFactory.createObserver(new Handler(), context, reader, this);
  }

  @Override
  public void onForegroundChanged(boolean foreground) {
    if (foreground) {
      TreeWalker.getInstance().h();
    } else {
      TreeWalker.getInstance().g();
    }
  }


  public float getDeviceVolume() {
    return deviceVolume;
  }

  public void start() {
    // The observer is built only once, from AppRuntime's context; later starts reuse it.
    if (observer == null) createVolumeObserver(AppRuntime.getContext());
    AppForegroundMonitor.getInstance().setListener(this);
    AppForegroundMonitor.getInstance().start();
    TreeWalker.getInstance().h();
    observer.start();
  }

  public void stop() {
    TreeWalker.getInstance().j();
    AppForegroundMonitor.getInstance().stop();
    // Needs observer to exist, which start or createVolumeObserver sets up.
    observer.stop();
  }
}
