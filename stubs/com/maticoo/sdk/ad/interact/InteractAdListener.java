// Stand-in for Maticoo's InteractAdListener (the SDK is not served here).
package com.maticoo.sdk.ad.interact;

import android.view.View;

import com.maticoo.sdk.ad.utils.error.Error;

public interface InteractAdListener {
    void onInteractAdEntranceClick(String placementId);

    void onInteractAdEntranceShowFailed(String placementId, Error error);

    void onInteractAdEntranceShowed(String placementId);

    void onInteractAdFailed(String placementId, Error error);

    void onInteractAdFullScreenClose(String placementId);

    void onInteractAdFullScreenOpenFailed(String placementId, Error error);

    void onInteractAdFullScreenOpened(String placementId);

    void onInteractAdReady(String placementId, View adView);
}
