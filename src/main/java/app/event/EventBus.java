/*
 * Listeners are kept per EventType in registration order, and register and the lookup in post
 * share the instance lock. post returns at once; delivery runs later on the main thread over a
 * copy of the set taken at delivery time, so a listener registered between post and delivery still
 * gets the event, and a listener may register others without disturbing the loop.
 */
package app.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Hands each posted event to the listeners registered for its type, on the main looper.
 */
public class EventBus {
    private static final EventBus instance = new EventBus();

    private final Map<EventType, Set<EventListener>> listeners = new EnumMap<>(EventType.class);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return instance;
    }

    public synchronized void register(EventListener listener, EventType eventType) {
        Set<EventListener> set = listeners.get(eventType);
        if (set == null) {
            // A LinkedHashSet keeps registration order for delivery and ignores a second
            // registration of the same listener.
            set = new LinkedHashSet<>();
            listeners.put(eventType, set);
        }
        set.add(listener);
    }

    public void post(EventType eventType, Object data) {
        handler.post(() -> {
            ArrayList<EventListener> targets;
            synchronized (this) {
                Set<EventListener> set = listeners.get(eventType);
                // Copying lets listeners run outside the lock; a type with no listeners yields an
                // empty list and nothing is called.
                targets = set == null ? new ArrayList<>() : new ArrayList<>(set);
            }
            for (EventListener listener : targets) {
                listener.onEvent(eventType, data);
            }
        });
    }
}
