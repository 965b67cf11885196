/*
 * Animator callback that, when the fade of a ServiceStarter overlay ends, detaches the overlay and
 * clears the owner's reference to it.
 */
package app.util;

import android.animation.Animator;
import android.view.ViewGroup;

class FadeOutListener implements Animator.AnimatorListener {
    final ServiceStarter owner;

    FadeOutListener(ServiceStarter owner) {
        this.owner = owner;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        // The parent check makes a repeated end event harmless, and clearing overlayView stops
        // later start calls from animating the detached view.
        if (this.owner.overlayView != null && this.owner.overlayView.getParent() != null) {
            ((ViewGroup) this.owner.overlayView.getParent()).removeView(this.owner.overlayView);
            this.owner.overlayView = null;
        }

    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
