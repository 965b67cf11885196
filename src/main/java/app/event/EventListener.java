/*
 * The callback EventBus invokes on the main thread with the event's type and the posted data.
 */
package app.event;

public interface EventListener {

    void onEvent(EventType eventType, Object data);
}
