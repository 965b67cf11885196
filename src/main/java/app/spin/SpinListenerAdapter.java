/*
 * Turns the OkSpin SDK's global listener callbacks into calls on SpinManager's listeners and into
 * ad-event reporting. SpinManager.init registers one instance. Each placement-specific event asks
 * manager.usesMainListener to pick either the main or the fallback SpinEventListener, and an unset
 * listener is skipped. Open and click events also go either to the AdEventListener, when
 * manager.adMode was set by the last showIcon call, or to EventTracker through manager.logAd.
 * Closing a GSpace starts a reward query whose result comes back through GSpaceRewardCallback.
 */
package app.spin;

import android.util.Log;

import com.spin.ok.gp.OkSpin;
import com.spin.ok.gp.utils.Error;

import codec.StringDecoder;

class SpinListenerAdapter implements OkSpin.SpinListener {

    final SpinManager manager;

    SpinListenerAdapter(SpinManager manager) {
        this.manager = manager;
    }

    @Override
    public void onGSpaceClose(String placementId) {
        Log.v(SpinManager.TAG, StringDecoder.decode(new byte[]{}, ""));
        // Each close starts a fresh query, so the stored order list reflects the rewards pending
        // after the latest GSpace session.
        OkSpin.queryGSpaceRewards(new GSpaceRewardCallback(this));
    }

    @Override
    public void onGSpaceOpen(String placementId) {
        Log.v(SpinManager.TAG, StringDecoder.decode(new byte[]{}, ""));
        if (manager.listener != null) {
            // A GSpace opening reaches the main listener as onIconReady whatever the placement;
            // the fallback listener is not consulted here.
            manager.listener.onIconReady(placementId);
        }
        // adMode holds the value from the most recent showIcon call, so it applies to every
        // placement, not only the one that opened.
        if (manager.adMode) {
            if (manager.adListener != null) {
                manager.adListener.onAdShow();
            }
        } else {
            // Outside ad mode the open is logged with ecpm 0, empty currency and account fields,
            // and the placement id as both position and last argument.
            manager.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), placementId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""), placementId);
        }
    }

    /**
     * GSpace open failures are dropped and reach no listener.
     */
    @Override
    public void onGSpaceOpenFailed(String placementId, Error error) {
    }

    @Override
    public void onIconClick(String placementId) {
        Log.v(SpinManager.TAG, StringDecoder.decode(new byte[]{}, ""));
        // source starts with a default, but both branches below overwrite it, so it ends up naming
        // the listener route the placement took.
        String source = StringDecoder.decode(new byte[]{}, "");
        if (manager.usesMainListener(placementId)) {
            source = StringDecoder.decode(new byte[]{}, "");
            if (manager.listener != null) {
                manager.listener.onIconClick(placementId);
            }
        } else {
            source = StringDecoder.decode(new byte[]{}, "");
            if (manager.fallbackListener != null) {
                manager.fallbackListener.onIconClick(placementId);
            }
        }
        if (manager.adMode) {
            // In ad mode only a click whose source matches one particular route reaches the ad
            // listener; a click on the other route is neither forwarded nor logged.
            if (manager.adListener != null && StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(source)) {
                manager.adListener.onAdClicked();
            }
        } else {
            // Outside ad mode every click is logged, with source passed as the network argument.
            manager.logAd(StringDecoder.decode(new byte[]{}, ""), source, placementId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""), placementId);
        }
    }

    @Override
    public void onIconLoadFailed(String placementId, Error error) {
        // error.getMsg is called before any check, so the SDK must pass a non-null Error here.
        Log.v(SpinManager.TAG, StringDecoder.decode(new byte[]{}, "") + error.getMsg() + placementId);
        if (manager.usesMainListener(placementId)) {
            if (manager.listener != null) {
                manager.listener.onIconLoadFailed(placementId, error);
            }
        } else if (manager.fallbackListener != null) {
            manager.fallbackListener.onIconLoadFailed(placementId, error);
        }
    }

    @Override
    public void onIconReady(String placementId) {
        Log.v(SpinManager.TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        if (manager.usesMainListener(placementId)) {
            if (manager.listener != null) {
                manager.listener.onIconReady(placementId);
            }
        } else if (manager.fallbackListener != null) {
            manager.fallbackListener.onIconReady(placementId);
        }
    }

    @Override
    public void onIconShowFailed(String placementId, Error error) {
        Log.v(SpinManager.TAG, StringDecoder.decode(new byte[]{}, "") + error.getMsg() + placementId);
        if (manager.usesMainListener(placementId)) {
            if (manager.listener != null) {
                manager.listener.onIconShowFailed(placementId, error);
            }
        } else if (manager.fallbackListener != null) {
            manager.fallbackListener.onIconShowFailed(placementId, error);
        }
    }

    @Override
    public void onInitFailed(Error error) {
        // Init results go only to the main listener, since there is no placement to route by.
        Log.v(SpinManager.TAG, StringDecoder.decode(new byte[]{}, "") + error.getMsg());
        if (manager.listener != null) {
            manager.listener.onInitFailed(error);
        }
    }

    @Override
    public void onInitSuccess() {
        Log.v(SpinManager.TAG, StringDecoder.decode(new byte[]{}, ""));
        // Setting this flag is what lets loadIcon and showIcon proceed; until the SDK reports
        // success both return at once.
        manager.initialized = true;
        if (manager.listener != null) {
            manager.listener.onInitSuccess();
        }
    }

    @Override
    public void onInteractiveClose(String placementId) {
        // Closing is routed like the other placement events but is neither logged nor reported to
        // the ad listener.
        if (manager.usesMainListener(placementId)) {
            if (manager.listener != null) {
                manager.listener.onInteractiveClose(placementId);
            }
        } else if (manager.fallbackListener != null) {
            manager.fallbackListener.onInteractiveClose(placementId);
        }
    }

    @Override
    public void onInteractiveOpen(String placementId) {
        // Goes through logDebug, so this line is written only when the host app is a debuggable
        // build.
        manager.logDebug(SpinManager.TAG, StringDecoder.decode(new byte[]{}, ""));
        String source = StringDecoder.decode(new byte[]{}, "");
        if (manager.usesMainListener(placementId)) {
            source = StringDecoder.decode(new byte[]{}, "");
            if (manager.listener != null) {
                manager.listener.onInteractiveOpen(placementId);
            }
        } else {
            source = StringDecoder.decode(new byte[]{}, "");
            if (manager.fallbackListener != null) {
                manager.fallbackListener.onInteractiveOpen(placementId);
            }
        }
        // Same rule as for clicks: in ad mode only one route reports a show to the ad listener,
        // otherwise every open is logged.
        if (manager.adMode) {
            if (manager.adListener != null && StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(source)) {
                manager.adListener.onAdShow();
            }
        } else {
            manager.logAd(StringDecoder.decode(new byte[]{}, ""), source, placementId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""), placementId);
        }
    }

    @Override
    public void onInteractiveOpenFailed(String placementId, Error error) {
        manager.logDebug(SpinManager.TAG, StringDecoder.decode(new byte[]{}, ""));
        if (manager.usesMainListener(placementId)) {
            if (manager.listener != null) {
                manager.listener.onInteractiveOpenFailed(placementId, error);
            }
        } else if (manager.fallbackListener != null) {
            manager.fallbackListener.onInteractiveOpenFailed(placementId, error);
        }
    }

    /**
     * Offer wall and user interaction events are accepted but not forwarded, so this adapter never
     * calls the listeners' offer wall methods.
     */
    @Override
    public void onOfferWallClose(String placementId) {
    }

    @Override
    public void onOfferWallOpen(String placementId) {
    }

    @Override
    public void onOfferWallOpenFailed(String placementId, Error error) {
    }

    @Override
    public void onUserInteraction(String placementId, String type) {
    }

}
