/*
 * Receives the reward orders returned by the OkSpin GSpace reward query, stores them on the shared
 * SpinManager and passes a JSON array summary of them to the main listener. SpinListenerAdapter
 * creates one each time a GSpace closes, and SpinManager.consumeGSpaceOrder later searches the
 * stored list by order id.
 */
package app.spin;

import android.util.Log;

import com.spin.ok.gp.OkSpin;
import com.spin.ok.gp.model.GSpaceReward;
import com.spin.ok.gp.utils.Error;

import org.json.JSONArray;
import org.json.JSONObject;

import codec.StringDecoder;

class GSpaceRewardCallback implements OkSpin.QueryGSpaceRewardsCallback {

    final SpinListenerAdapter adapter;

    GSpaceRewardCallback(SpinListenerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onGetGSRewards(GSpaceReward gSpaceReward) {
        try {
            // The list is stored before the emptiness check, so a null or empty result still
            // replaces earlier orders, and consumeGSpaceOrder then finds nothing to pay out.
            adapter.manager.gspaceOrders = gSpaceReward.getOrders();
            if (adapter.manager.gspaceOrders != null && adapter.manager.gspaceOrders.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < adapter.manager.gspaceOrders.size(); i++) {
                    JSONObject object = new JSONObject();
                    GSpaceReward.GSpaceOrder order = adapter.manager.gspaceOrders.get(i);
                    // Each order becomes one JSON object holding its reward id and order id under
                    // two keys; the timestamp only goes to the log.
                    object.put(StringDecoder.decode(new byte[]{}, ""), order.getRewardId());
                    object.put(StringDecoder.decode(new byte[]{}, ""), order.getOrderId());
                    array.put(object);
                    Log.v(SpinManager.TAG, StringDecoder.decode(new byte[]{}, "") + order.getRewardId() + StringDecoder.decode(new byte[]{}, "") + order.getOrderId() + " " + order.getTimestamp());
                }
                // If no listener is set, the orders are still kept on the manager for a later
                // payout.
                if (adapter.manager.listener != null) {
                    adapter.manager.listener.onRewardsReceived(array.toString());
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onGetGSRewardsError(Error error) {
        Log.v(SpinManager.TAG, StringDecoder.decode(new byte[]{}, ""));
    }
}
