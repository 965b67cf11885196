/*
 * Process-wide singleton that lays a full-size view with the launcher-mask background over an
 * activity's root view and later fades it out. attach must run before start. start animates alpha
 * to zero over 500 ms, and FadeOutListener removes the view when the animation ends.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.game.R;

public class ServiceStarter {
    @SuppressLint("StaticFieldLeak")
    private static ServiceStarter instance = new ServiceStarter();
    View overlayView;

    public static ServiceStarter getInstance() {
        return instance;
    }

    private View createOverlayView(Activity activity) {
        RelativeLayout view = new RelativeLayout(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        view.setLayoutParams(params);
        view.setBackgroundResource(R.mipmap.app_launcher_mask);
        return view;
    }

    public void start() {
        // Does nothing unless attach has added the view and it is still attached to a parent.
        if (this.overlayView != null && this.overlayView.getParent() != null) {
            this.overlayView.animate().alpha(0.0F).setDuration(500).setListener(new FadeOutListener(this)).start();
        }

    }

    /**
     * Each call replaces overlayView, so a view added by an earlier call stays in its parent.
     */
    public void attach(Activity activity, ViewGroup rootView) {
        this.overlayView = this.createOverlayView(activity);
        if (rootView instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);
            rootView.addView(this.overlayView, params);
        } else if (rootView instanceof RelativeLayout) {
            // In a RelativeLayout root, the overlay fills the width and wraps its height, and rule
            // 12, ALIGN_PARENT_BOTTOM set to true (-1), pins it to the bottom.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            params.addRule(12, -1);
            rootView.addView(this.overlayView, params);
        } else {
            rootView.addView(this.overlayView);
        }

    }
}
