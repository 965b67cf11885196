/*
 * Click handler on the reward progress row; it reports a click only once the countdown has
 * finished and set rewarded, so earlier taps are ignored.
 */
package ad.h5;

import android.view.View;

class RewardClickListener implements View.OnClickListener {

    final H5AdView view;

    RewardClickListener(H5AdView owner) {
        this.view = owner;
    }

    @Override
    public void onClick(View v) {
        if (view.rewarded) {
            view.notifyClicked();
        }
    }
}
