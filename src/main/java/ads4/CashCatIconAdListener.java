/*
 * Turns icon show and click events into logAd records on the CashCatIconAd that owns the listener.
 */
package ads4;

import ads.AdEventListener;
import codec.StringDecoder;

class CashCatIconAdListener implements AdEventListener {
    final CashCatIconAd owner;
    CashCatIconAdListener(CashCatIconAd ad) {
        owner = ad;
    }

    @Override
    public void onAdShow() {
        // The placement id is passed in both the third and the last position, the owner's id in
        // the eighth, a 0.0 value in the sixth, and every other argument is a string built by
        // StringDecoder.
        owner.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                owner.getPlacementId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                0.0, StringDecoder.decode(new byte[]{}, ""), owner.getId(), StringDecoder.decode(new byte[]{}, ""),
                owner.getPlacementId());
    }

    @Override
    public void onAdClicked() {
        // The argument layout is the same as for a show, so the two events differ only in the
        // decoded strings.
        owner.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                owner.getPlacementId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                0.0, StringDecoder.decode(new byte[]{}, ""), owner.getId(), StringDecoder.decode(new byte[]{}, ""),
                owner.getPlacementId());
    }
}
