/*
 * Holds the launcher's event-name strings as static constants, each produced by StringDecoder when
 * the class is initialised.
 */
package app.launcher;

import codec.StringDecoder;

public class LauncherEvents {
    public static final String EVENT_APP_START;
    public static final String EVENT_FRAME_START;
    public static final String EVENT_FRAME_SOCKET_START;
    public static final String EVENT_FRAME_SOCKET_CONNECTED;
    public static final String EVENT_FRAME_LOGIN_START;
    public static final String EVENT_FRAME_LOGIN_SUCCEED;
    public static final String EVENT_APP_GAME_START;
    public static final String EMPTY_STRING;
    public static final String EVENT_STEP;

    static {
        // These are filled in a static block rather than from literals, so they are not
        // compile-time constants and are not inlined into callers; each is decoded once, on first
        // use of the class.
        EVENT_APP_START = StringDecoder.decode(new byte[]{}, "");
        EVENT_FRAME_START = StringDecoder.decode(new byte[]{}, "");
        EVENT_FRAME_SOCKET_START = StringDecoder.decode(new byte[]{}, "");
        EVENT_FRAME_SOCKET_CONNECTED = StringDecoder.decode(new byte[]{}, "");
        EVENT_FRAME_LOGIN_START = StringDecoder.decode(new byte[]{}, "");
        EVENT_FRAME_LOGIN_SUCCEED = StringDecoder.decode(new byte[]{}, "");
        EVENT_APP_GAME_START = StringDecoder.decode(new byte[]{}, "");
        EMPTY_STRING = StringDecoder.decode(new byte[]{}, "");
        EVENT_STEP = StringDecoder.decode(new byte[]{}, "");
    }
}
