// Stand-in for the OkSpin SDK (the SDK is not served here). Init succeeds; a loaded icon is ready and shows as a solid
// purple placeholder View that reports its taps; an interactive entry opens, then closes, once the SDK is initialized;
// a GSpace visit opens, earns one reward order for its placement, then closes; orders stay until paid out. The
// listener is answered on the main looper.
package com.spin.ok.gp;

import android.app.ActivityThread;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.spin.ok.gp.model.GSpaceReward;
import com.spin.ok.gp.utils.Error;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class OkSpin {
    private static boolean initialized;
    private static SpinListener listener;
    private static final Set<String> readyIcons = new HashSet<>();
    private static final List<GSpaceReward.GSpaceOrder> orders = new ArrayList<>();

    public interface SpinListener {
        void onGSpaceClose(String placementId);

        void onGSpaceOpen(String placementId);

        void onGSpaceOpenFailed(String placementId, Error error);

        void onIconClick(String placementId);

        void onIconLoadFailed(String placementId, Error error);

        void onIconReady(String placementId);

        void onIconShowFailed(String placementId, Error error);

        void onInitFailed(Error error);

        void onInitSuccess();

        void onInteractiveClose(String placementId);

        void onInteractiveOpen(String placementId);

        void onInteractiveOpenFailed(String placementId, Error error);

        void onOfferWallClose(String placementId);

        void onOfferWallOpen(String placementId);

        void onOfferWallOpenFailed(String placementId, Error error);

        void onUserInteraction(String placementId, String interaction);
    }

    public interface QueryGSpaceRewardsCallback {
        void onGetGSRewards(GSpaceReward reward);

        void onGetGSRewardsError(Error error);
    }

    public interface GSPubTaskPayoutCallback {
        void onGSPubTaskPayoutError(Error error);

        void onGSPubTaskPayoutSuccess();
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static boolean isInit() {
        return initialized;
    }

    /**
     * The key is ignored in this stub, and init always succeeds once posted, so onInitFailed is
     * never called; the real SDK checks the key and can fail.
     */
    public static void initSDK(String key) {
        post(() -> {
            initialized = true;
            if (listener != null) {
                listener.onInitSuccess();
            }
        });
    }

    public static void setListener(SpinListener spinListener) {
        listener = spinListener;
    }

    /**
     * This stub drops the id, unlike the real SDK, which keeps it for the user's rewards.
     */
    public static void setUserId(String id) {
    }

    public static void loadIcon(String placementId) {
        final boolean fail = !initialized;
        post(() -> {
            if (fail) {
                listener.onIconLoadFailed(placementId, new Error("No icon for " + placementId));
            } else {
                readyIcons.add(placementId);
                listener.onIconReady(placementId);
            }
        });
    }

    public static boolean isIconReady(String placementId) {
        return readyIcons.contains(placementId);
    }

    public static View showIcon(String placementId) {
        if (!initialized || !readyIcons.contains(placementId)) {
            post(() -> listener.onIconShowFailed(placementId, new Error("Icon not ready: " + placementId)));
            return null;
        }
        View icon = new View(ActivityThread.currentApplication());
        icon.setBackgroundColor(Color.rgb(156, 39, 176));
        icon.setOnClickListener(v -> listener.onIconClick(placementId));
        return icon;
    }

    /**
     * The placement is ignored in this stub, so every placement is ready once the SDK is
     * initialized; the real SDK checks the placement itself.
     */
    public static boolean isInteractiveReady(String placementId) {
        return initialized;
    }

    public static void openInteractive(String placementId) {
        final boolean fail = !initialized;
        post(() -> {
            if (fail) {
                listener.onInteractiveOpenFailed(placementId, new Error("Interactive not ready: " + placementId));
                return;
            }
            listener.onInteractiveOpen(placementId);
            listener.onInteractiveClose(placementId);
        });
    }

    public static void openGSpace(String placementId) {
        final boolean fail = !initialized;
        post(() -> {
            if (fail) {
                listener.onGSpaceOpenFailed(placementId, new Error("GSpace not ready: " + placementId));
                return;
            }
            listener.onGSpaceOpen(placementId);
            orders.add(new GSpaceReward.GSpaceOrder(placementId, UUID.randomUUID().toString(), System.currentTimeMillis()));
            listener.onGSpaceClose(placementId);
        });
    }

    public static void queryGSpaceRewards(QueryGSpaceRewardsCallback callback) {
        post(() -> {
            if (initialized) {
                callback.onGetGSRewards(new GSpaceReward(new ArrayList<>(orders)));
            } else {
                callback.onGetGSRewardsError(new Error("OkSpin is not initialized"));
            }
        });
    }

    public static void notifyGSPubTaskPayout(List<GSpaceReward.GSpaceOrder> paid, GSPubTaskPayoutCallback callback) {
        post(() -> {
            if (initialized && orders.containsAll(paid)) {
                orders.removeAll(paid);
                callback.onGSPubTaskPayoutSuccess();
            } else {
                callback.onGSPubTaskPayoutError(new Error("Unknown orders"));
            }
        });
    }
}
