/*
 * Receives the outcome of the payout notice that SpinManager.consumeGSpaceOrder sends for one
 * order; success and failure are both only logged, and the stored order list is left as it is.
 */
package app.spin;

import android.util.Log;

import com.spin.ok.gp.OkSpin;
import com.spin.ok.gp.utils.Error;

import codec.StringDecoder;

class PayoutCallbackAdapter implements OkSpin.GSPubTaskPayoutCallback {

    final SpinManager manager;

    PayoutCallbackAdapter(SpinManager manager) {
        this.manager = manager;
    }

    @Override
    public void onGSPubTaskPayoutError(Error error) {
        Log.v(SpinManager.TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onGSPubTaskPayoutSuccess() {
        Log.v(SpinManager.TAG, StringDecoder.decode(new byte[]{}, ""));
    }

}
