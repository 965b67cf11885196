/*
 * Handles the back key in the ad's web view: it goes back in the page history when it can, and
 * otherwise reports a close. Returning false in that case lets the event keep propagating.
 */
package ad.h5;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

    final H5AdView view;

    BackKeyListener(H5AdView owner) {
        this.view = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is acted on, so one press does not go back or close twice.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (view.webView.canGoBack()) {
                    view.webView.goBack();
                    return true;
                }
                view.notifyClosed();
            }
        }
        return false;
    }
}
