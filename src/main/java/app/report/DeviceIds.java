/*
 * Reads three stored identifiers from app preferences through AppUtils with the global context,
 * returning an empty string, or -1 for the install time, when nothing is stored.
 */
package app.report;

import app.util.AppUtils;
import codec.StringDecoder;

public class DeviceIds {
    public static String getUid() {
        return AppUtils.getStringPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static String getDeviceId() {
        return AppUtils.getStringPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static long getFirstInstallTime() {
        return AppUtils.getLongPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), -1L);
    }
}
