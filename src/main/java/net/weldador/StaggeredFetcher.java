/*
 * Fetch strategy that probes hosts step by step through a ServerProbeTask, with a main-looper
 * handler and a FirstWinListener shared by its requests.
 */
package net.weldador;

import codec.StringDecoder;
import android.os.Handler;
import android.os.Looper;
import http.RequestListener;

public class StaggeredFetcher extends FetchStrategy {
	int currentIndex = 0;

	Handler mHandler = new Handler(Looper.getMainLooper());
	RequestListener listener = new FirstWinListener(this);
	Runnable mRunnable;

	StaggeredFetcher(final ServerPool manager) {
		super(manager);
		this.mRunnable = new ServerProbeTask(this);
	}

	@Override
	public void start() {
		super.start();
		// The first step runs at once, on the caller's thread.
		this.mRunnable.run();
	}

	@Override
	String getName() {
		return StringDecoder.decode(new byte[]{}, "");
	}
}
