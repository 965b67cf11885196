/*
 * Handles currency earned through the offer wall: it reports the currency name and amount to the
 * adapter's listener and then records an ad event through the adapter.
 */
package app.tapjoy;

import android.util.Log;

import com.tapjoy.TJEarnedCurrencyListener;

import codec.StringDecoder;

class EarnedCurrencyListener implements TJEarnedCurrencyListener {
    final TapjoyAdapter adapter;

    EarnedCurrencyListener(TapjoyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onEarnedCurrency(String currencyName, int amount) {
        Log.i(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"") + amount + " " + currencyName);
        // The earned amount fills the balance slot of buildBalanceJson, and the result is
        // delivered through onError rather than onSuccess.
        if(adapter.listener!=null){
            adapter.listener.onError(adapter.buildBalanceJson(currencyName, amount));
        }
        // The value is passed as 0 and two fields as empty strings, and the placement name fills
        // both placement arguments.
        adapter.logAd(StringDecoder.decode(new byte[]{},""),StringDecoder.decode(new byte[]{},""),adapter.placementName,StringDecoder.decode(new byte[]{},""),StringDecoder.decode(new byte[]{},""),0,"","",StringDecoder.decode(new byte[]{},""),adapter.placementName);

    }
}
