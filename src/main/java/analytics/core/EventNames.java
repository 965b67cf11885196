/*
 * Holds one event name constant, decoded by StringDecoder at class load.
 */
package analytics.core;

import codec.StringDecoder;

public class EventNames {

    public static final String APP_LAUNCH_EVENT = StringDecoder.decode(new byte[]{}, "");
}
