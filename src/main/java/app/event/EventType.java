/*
 * The keys under which EventBus groups its listeners; WebSocketClient posts incoming frames under
 * RESPONSE.
 */
package app.event;

public enum EventType {
    RESPONSE,
    SOCKET,
    SYNC
}
