package app.report;

import codec.StringDecoder;

public class DeviceIds {
    public static String getUid() {
        return SystemUtils.getStringPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static String getDeviceId() {
        return SystemUtils.getStringPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static long getFirstInstallTime() {
        return SystemUtils.getLongPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), -1L);
    }
}
