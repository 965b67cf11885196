/*
 * Wraps one H5AdView so it can be attached to an Activity's content area, shown, hidden and
 * removed, and forwards its clicked, reward and closed events to a single Listener. The view
 * reports back through OwnerCallbackBridge, which calls notifyClicked, onReward and remove here.
 * recycle calls remove, then drops both listeners and the view, so the null-guarded methods do
 * nothing afterwards.
 */
package ad.h5;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class AdContainer {

    public interface Listener {

        void onClicked();

        void onReward();

        void onClosed();
    }

    /**
     * Held weakly so the container does not keep the Activity alive; show checks get() before
     * every attach.
     */
    private WeakReference<Activity> activityRef;

    private H5AdView adView;

    private Listener listener;

    public AdContainer(Activity activity, AdInfo adInfo) {

        if (adView == null) {

            activityRef = new WeakReference<>(activity);
            adView = new H5AdView(activity, adInfo);
            adView.setH5Listener(new OwnerCallbackBridge(this));
        }
    }

    final void notifyClicked() {
        if (listener != null) {
            listener.onClicked();
        }
    }

    final void onReward() {
        if (listener != null) {
            listener.onReward();
        }
    }

    /**
     * Reached when the view reports a close; any exception while detaching is caught, so the
     * listener's onClosed still runs.
     */
    final void remove() {

        if (adView != null) {
            try {
                if (adView.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) adView.getParent();
                    viewGroup.removeView(adView);
                }
                adView.stopTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (listener != null) {
            listener.onClosed();
        }
    }

    public void startTimer() {
        if (adView != null) {
            adView.startTimer();
        }
    }

    public H5AdView getAdView() {
        return adView;
    }

    public void hide() {
        if (adView != null) {
            adView.setVisibility(View.INVISIBLE);
            adView.stopTimer();
        }
    }

    public void recycle() {
        remove();
        adView.listener = null;
        adView = null;
        listener = null;
    }

    /**
     * The view is added full-screen only while it has no parent, so repeated show calls never add
     * it twice; reset then clears the reward flag and starts a fresh countdown.
     */
    public void show() {
        if (adView != null) {
            if (adView.getParent() == null) {
                if (activityRef != null && activityRef.get() != null) {
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    activityRef.get().addContentView(adView, layoutParams);
                }
            }
            adView.setVisibility(View.VISIBLE);

            // Reload the page and restart the countdown
            adView.reload();
            adView.reset();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
