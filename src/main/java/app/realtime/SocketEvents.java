/*
 * Holds the Kind enum, whose only constant is CONFIG_UPDATED.
 */
package app.realtime;

public class SocketEvents {

    public enum Kind {
        CONFIG_UPDATED
    }
}
