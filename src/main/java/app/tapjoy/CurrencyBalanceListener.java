/*
 * Receives the SDK's balance answer and forwards it to the adapter's offer-wall listener as a JSON
 * string built by buildBalanceJson. A failure response is only logged and does not reach the
 * listener.
 */
package app.tapjoy;

import android.util.Log;

import com.tapjoy.TJGetCurrencyBalanceListener;

import org.json.JSONObject;

import codec.StringDecoder;

class CurrencyBalanceListener implements TJGetCurrencyBalanceListener {
    final TapjoyAdapter adapter;

    CurrencyBalanceListener( TapjoyAdapter tapjoyAdapter) {
        adapter = tapjoyAdapter;

    }

    @Override
    public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
        Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"") + currencyName + StringDecoder.decode(new byte[]{},"") + balance);
        try {
            JSONObject object = new JSONObject();
            object.putOpt(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
            object.putOpt(StringDecoder.decode(new byte[]{},""), adapter.placementName);
            object.putOpt(StringDecoder.decode(new byte[]{},""), currencyName);
            object.putOpt(StringDecoder.decode(new byte[]{},""), balance);
             // With no listener set, the balance is dropped. Any exception while building the JSON
             // is printed and swallowed, so this SDK callback never throws.
             if(adapter.listener!=null){
                 adapter.listener.onSuccess(adapter.buildBalanceJson(currencyName, balance));
             }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetCurrencyBalanceResponseFailure(String error) {
        Log.i(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"") + error);
    }
}
