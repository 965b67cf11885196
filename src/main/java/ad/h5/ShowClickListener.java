/*
 * Click handler that passes every click on its view to the PromoOverlay's handleClick.
 */
package ad.h5;

import android.view.View;

class ShowClickListener implements View.OnClickListener {

    final PromoOverlay owner;

    ShowClickListener(PromoOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handleClick();
    }
}
