/*
 * Follows one offer-wall placement request started by loadContent. It shows the content as soon as
 * the SDK reports it ready and hides the loading state when the request ends either way. It
 * records an ad event when content appears and, after the wall is dismissed, schedules a balance
 * refresh. Click, purchase and reward callbacks are only logged.
 */
package app.tapjoy;

import android.util.Log;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

import codec.StringDecoder;

class PlacementListener implements TJPlacementListener {
    final TapjoyAdapter adapter;

    PlacementListener(TapjoyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(TJPlacement placement) {
        Log.v(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"") + placement.getName());
    }

    @Override
    public void onContentDismiss(TJPlacement placement) {
        Log.v(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
        // Posting the shared balanceTask delays the refresh by 3.5 seconds after dismissal.
        // Handler.postDelayed queues each post, so two dismissals in quick succession run the
        // refresh twice.
        TapjoyAdapter.handler.postDelayed(adapter.balanceTask, 3500L);
    }

    @Override
    public void onContentReady(TJPlacement placement) {
        Log.v(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"") + placement.getName());
        // This callback and onRequestSuccess both call showContent when content is ready, so
        // either path can open the wall.
        if (placement.isContentReady()) {
            placement.showContent();
        }
    }

    @Override
    public void onContentShow(TJPlacement placement) {
        Log.v(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"") + placement.getName());
        adapter.logAd(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""), adapter.placementName, StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""), 0.0d, "", "", StringDecoder.decode(new byte[]{},""), adapter.placementName);
    }

    @Override
    public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
        Log.v(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
    }

    @Override
    public void onRequestFailure(TJPlacement placement, TJError error) {
        Log.v(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"") + error.code + StringDecoder.decode(new byte[]{},"") + error.message);
        // This pairs with showLoading in loadContent, and because it runs on failure as well as on
        // success, the indicator is cleared in both cases.
        adapter.hideLoading();
    }

    @Override
    public void onRequestSuccess(TJPlacement placement) {
        adapter.hideLoading();
        Log.v(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"") + placement.isContentReady());
        if (placement.isContentReady()) {
            placement.showContent();
        }
    }

    @Override
    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
        Log.v(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
    }
}
