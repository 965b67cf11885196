/*
 * Static helpers that read device and app facts: network state, screen size, model and maker,
 * Android ID, advertising and device identifiers, a root check and a hash of the signing
 * certificate. All hashing goes through digest; digestHex and hashString pass its output to toHex.
 * getCachedSuffix derives a one-character value from the hashed Android ID and stores it in
 * preferences. Service names, algorithm names, settings keys and paths come from StringDecoder on
 * every call. Many methods catch exceptions and fall back to false, -1, null or a default string.
 */
package app.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.ut.device.UTDevice;

import codec.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConnectivityGate {

    /**
     * Lowercase hex alphabet indexed by a 4-bit value; both toHex and isHexString read it.
     */
    protected static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a',
            'b', 'c', 'd', 'e', 'f' };

    /**
     * Hashes the bytes with digest and renders the result as lowercase hex, two characters per
     * byte.
     */
    public static String digestHex(byte[] bytes) {
        return toHex(digest(bytes));
    }

    private static String toHex(byte[] bytes) {
        int length = bytes.length;
        char[] hexChars = HEX_DIGITS;

        // The output is exactly twice the input length, so an empty array gives an empty string.
        char[] chars = new char[length * 2];
        int i = 0;
        for (byte b : bytes) {
            // Masking with 0xFF turns a signed byte such as -1 into 255, which becomes "ff", while
            // 10 becomes "0a"; the high nibble is always written first.
            int value = b & 0xFF;
            chars[(i++)] = hexChars[(value >>> 4 & 0xF)];
            chars[(i++)] = hexChars[(value & 0xF)];
        }
        return new String(chars);
    }

    /**
     * Reads the secure Android ID through the given context; an empty result or any exception
     * yields the decoded fallback instead.
     */
    public static String getSecureAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            return TextUtils.isEmpty(androidId) ? StringDecoder.decode(new byte[]{}, "") : androidId;
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    public static String getUniqueId(Context context) {
        return AppUtils.getNetworkType(context);
    }

    /**
     * The early checks return false before any network is scanned: a missing manager, no active
     * network, or an active network that is not available.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            if (cm == null) {
                return false;
            }

            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni == null) {
                return false;
            }

            if (!ni.isAvailable()) {
                return false;
            }

            // From Lollipop on, every network is scanned, and the first one that is not a VPN and
            // is CONNECTED gives true, so a VPN on its own does not count.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] networks = cm.getAllNetworks();
                for (Network netTemp : networks) {
                    NetworkInfo netInf = cm.getNetworkInfo(netTemp);
                    if (netInf == null) {
                        continue;
                    }
                    if (netInf.getType() != ConnectivityManager.TYPE_VPN
                            && netInf.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            } else {
                // Before Lollipop, any NetworkInfo that reports isConnected counts, and VPNs are
                // not excluded.
                NetworkInfo[] info = cm.getAllNetworkInfo();

                if (info == null) {
                    return false;
                }

                for (NetworkInfo i : info) {
                    if (i.isConnected()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and fall through to false.
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * Returns the ConnectivityManager type constant of the active network, or -1 when the service
     * or an active network is absent; nothing here catches exceptions.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if (connMgr == null) {
            return -1;
        } else {
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            return networkInfo == null ? -1 : networkInfo.getType();
        }
    }

    /**
     * getRealMetrics reports the full display including system bars; the result is the width, a
     * decoded separator, then the height, for example 1080, the separator, then 2400.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        Display display = windowManager.getDefaultDisplay();
        display.getRealMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return width + StringDecoder.decode(new byte[]{}, "") + height;
    }

    /**
     * The string is encoded with the platform default charset before hashing.
     */
    private static byte[] digestString(String data) {
        return digest(data.getBytes());
    }

    /**
     * Starts the command and collects each line of its standard output. Null means the process
     * could not be started; an empty list means it printed nothing. Reading runs until end of
     * stream, so the call blocks until the process closes its output.
     */
    private static ArrayList<String> runCommand(String[] command) {
        ArrayList<String> output = new ArrayList<String>();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line="";

        try {
            while ((line=reader.readLine()) != null) {
                output.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * The algorithm name is decoded on each call; if the platform lacks that algorithm, the input
     * bytes are returned unhashed, and callers then get hex of the raw data.
     */
    private static byte[] digest(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            md.update(bytes);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return bytes;
        }
    }

    public static String getModel() {
        return AppUtils.normalizeSpaces(Build.MODEL);
    }

    /**
     * Three checks run in order and the first hit returns true: the build tags contain a decoded
     * marker, any of ten decoded file paths exists, or a decoded command prints at least one line.
     */
    public static boolean isRooted() {
        String buildTags = android.os.Build.TAGS;
        if (buildTags != null && buildTags.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        } else {
            String[] paths = new String[]{
                    StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, "")
            };
            try {
                for (String path : paths) {
                    File file = new File(path);
                    if (file.exists()) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String[] cmds = new String[]{StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")};
            // A null result, meaning the command could not start, counts as not rooted here.
            ArrayList<String> result = runCommand(cmds);
            if (result != null && result.size() > 0) {
                return true;
            }
            return false;
        }
    }

    public static String getManufacturer() {
        return AppUtils.normalizeSpaces(Build.MANUFACTURER);
    }

    /**
     * The suffix is computed once and cached in preferences under a decoded key; later calls
     * return the stored value directly.
     */
    public static String getCachedSuffix() {
        String cashSubffix = AppUtils.getStringPref(com.appsflyer.AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
        if (TextUtils.isEmpty(cashSubffix)) {
            String md5 = hashString(getAndroidIdSetting());
            // When the hash is empty, nothing is stored and "" is returned, so the next call tries
            // again.
            if (TextUtils.isEmpty(md5)) {
                return "";
            }
            // Keeps only the last hex character of the digest, so the suffix is one of 16 values;
            // a digest ending in "3f" gives "f".
            cashSubffix = md5.substring(md5.length() - 1).toLowerCase();
            AppUtils.putStringPref(com.appsflyer.AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), cashSubffix);
        }
        return cashSubffix;
    }

    public static String getDeviceId() {
        return app.report.DeviceIds.getDeviceId();
    }

    public static String getIdfa() {
        return app.report.EventTracker.getIDFA();
    }

    public static String getUtdid() {
        return UTDevice.getUtdid(com.appsflyer.AppRuntime.getContext());
    }

    /**
     * Same lookup as getSecureAndroidId, but it takes its context from AppRuntime instead of from
     * a parameter.
     */
    public static String getAndroidIdSetting() {
        try {
            String androidId = Settings.Secure.getString(com.appsflyer.AppRuntime.getContext().getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            return TextUtils.isEmpty(androidId) ? StringDecoder.decode(new byte[]{}, "") : androidId;
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    /**
     * Builds a two-entry map of the Adjust ad ID and the Android ID under decoded keys; any
     * exception is logged and null is returned.
     */
    public static Map<String, String> getAdTrackingMap() {
        try {
            String adId = Adjust.getAdid();
            String androidId = getAndroidIdSetting();
            Map<String, String> map = new HashMap();
            map.put(StringDecoder.decode(new byte[]{}, ""), adId);
            map.put(StringDecoder.decode(new byte[]{}, ""), androidId);
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Debuggable builds return "" without reading the package. Otherwise the first signing
     * certificate is parsed as X.509, its encoding is hashed with a decoded algorithm, and the
     * digest is Base64-encoded without line wraps.
     */
    public static String getSignatureHash() {
        if (DebugMode.isDebuggable(com.appsflyer.AppRuntime.getContext())) {
            return "";
        } else {
            try {
                ContextWrapper context = com.appsflyer.AppRuntime.getContext();
                if (context == null) {
                    return "";
                } else {
                    PackageManager packageManager = context.getPackageManager();
                    String packageName = context.getPackageName();
                    PackageInfo packageInfo = null;

                    try {
                        packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Only the first signature is used; if packageInfo is null at this point, the
                    // exception reaches the outer catch and "" is returned.
                    byte[] signature = packageInfo.signatures[0].toByteArray();
                    ByteArrayInputStream inStream = new ByteArrayInputStream(signature);

                    CertificateFactory cf = null;
                    try {
                        cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, ""));
                    } catch (CertificateException e) {
                        e.printStackTrace();
                    }

                    X509Certificate certificate = null;

                    try {
                        certificate = (X509Certificate) cf.generateCertificate(inStream);
                    } catch (CertificateException e) {
                        e.printStackTrace();
                    }

                    String publicKey = null;
                    try {
                        MessageDigest sha1 = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
                        byte[] publicKeyBytes = sha1.digest(certificate.getEncoded());
                        publicKey = Base64.encodeToString(publicKeyBytes, Base64.NO_WRAP);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (CertificateEncodingException e) {
                        e.printStackTrace();
                    }

                    // A hashing or encoding failure in the inner try leaves publicKey null, so
                    // callers can receive null as well as "".
                    return publicKey;
                }
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * Null or empty input counts as valid; otherwise only one or two characters, each found in
     * HEX_DIGITS, pass, so "a3" is true while "g" and "abc" are false.
     */
    public static boolean isHexString(String hash) {
        if (TextUtils.isEmpty(hash)) {
            return true;
        }
        if (hash.length()>2) return false;
        String str = String.valueOf(HEX_DIGITS);
        for (int i = 0; i < hash.length(); i++) {
            if (!str.contains(String.valueOf(hash.charAt(i)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hashes the default-charset bytes of the string and returns lowercase hex; a null argument
     * throws.
     */
    public static String hashString(String data) {
        return digestHex(data.getBytes());
    }

    /**
     * Reads a stored preference string under a decoded key, defaulting to "".
     */
    public static String getStoredReferrer() {
        return AppUtils.getStringPref(com.appsflyer.AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }
}
