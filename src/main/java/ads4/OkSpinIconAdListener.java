/*
 * Turns icon show and click events into logAd records on the OkSpinIconAd that owns the listener.
 */
package ads4;

import ads.AdEventListener;
import codec.StringDecoder;

class OkSpinIconAdListener implements AdEventListener {
    final OkSpinIconAd owner;
    OkSpinIconAdListener(OkSpinIconAd provider) {
        owner = provider;
    }

    @Override
    public void onAdShow() {
        // The owner's placementId field is read directly, and it fills both the third and the last
        // position, with the owner's id in the eighth and 0.0 in the sixth.
        owner.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                owner.placementId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                0.0, StringDecoder.decode(new byte[]{}, ""), owner.getId(), StringDecoder.decode(new byte[]{}, ""),
                owner.placementId);
    }

    @Override
    public void onAdClicked() {
        // The argument layout is the same as for a show, so the two events differ only in the
        // decoded strings.
        owner.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                owner.placementId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                0.0, StringDecoder.decode(new byte[]{}, ""), owner.getId(), StringDecoder.decode(new byte[]{}, ""),
                owner.placementId);
    }
}
