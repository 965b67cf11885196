package events;

import java.util.ArrayList;
import java.util.List;

import callbacks.BooleanCallback;

/**
 * Hands the user's consent answer to each callback registered for it: the mediation SDK's consent (AdHub) and the
 * game (through consent.ConsentManager).
 */
public class EventManager {
    private static final EventManager instance = new EventManager();
    private final List<BooleanCallback> callbacks = new ArrayList<>();

    public static EventManager getInstance() {
        return instance;
    }

    public void register(BooleanCallback callback) {
        callbacks.add(callback);
    }

    public void notify(boolean result) {
        for (BooleanCallback callback : callbacks) {
            callback.onResult(result);
        }
    }
}
