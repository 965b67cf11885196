/*
 * Two static helpers for the report code: the wall-clock time in whole seconds, and a check for an
 * active tun or ppp network interface.
 */
package app.report;

import java.net.NetworkInterface;
import java.util.Collections;

public class SystemUtils {
    // seconds since the epoch
    static int getCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    // a VPN is up when a tunnel interface is
    public static boolean hasTunnelInterface() {
        try {
            // A null interface list throws inside Collections.list and lands in the catch below.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nif.isUp() && (nif.getName().startsWith("tun") || nif.getName().startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces is printed and then answered as no tunnel.
            e.printStackTrace();
        }
        return false;
    }
}
