/*
 * Click handler for the header's close image; it calls notifyClosed, which reaches
 * AdContainer.remove through OwnerCallbackBridge.
 */
package ad.h5;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final H5AdView view;

    CloseClickListener(H5AdView owner) {
        this.view = owner;
    }

    @Override
    public void onClick(View v) {
        view.notifyClosed();
    }
}
