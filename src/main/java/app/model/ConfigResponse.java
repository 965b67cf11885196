/*
 * Response model whose data is a ConfigData tree, with each field carrying a FieldAlias annotation
 * for its serialized key. The constructor sets the response type and fills data with defaults. On
 * a new instance, deviceInfo and placements are therefore non-null objects, while toggle and both
 * network lists start null.
 */
package app.model;

import app.annotations.FieldAlias;
import app.base.BaseResponse;
import codec.StringDecoder;

import java.util.List;
import java.util.Map;

/**
 * 配置响应
 */
public class ConfigResponse extends BaseResponse<ConfigResponse.ConfigData> {

    /**
     * Device attributes held as plain public fields; the int fields read 0 until assigned.
     */
    public static class DeviceInfo {
        @FieldAlias("")
        public String deviceId;
        @FieldAlias("")
        public String deviceModel;
        @FieldAlias("")
        public String manufacturer;
        @FieldAlias("")
        public int osVersion;
        @FieldAlias("")
        public String language;
        @FieldAlias("")
        public String network;
        @FieldAlias("")
        public String appVersion;
        @FieldAlias("")
        public String carrier;
        @FieldAlias("")
        public String advertisingId;
        @FieldAlias("")
        public String locale;
        @FieldAlias("")
        public int screenWidth;
        @FieldAlias("")
        public int screenHeight;
        @FieldAlias("")
        public int densityDpi;
        @FieldAlias("")
        public String timezone;
    }

    /**
     * A single placement record; ConfigData.placements holds one of these, not a list.
     */
    public static class ConfigPlacement {
        @FieldAlias("")
        public String placementId;
        @FieldAlias("")
        public String name;
        @FieldAlias("")
        public String format;
        @FieldAlias("")
        public String adUnitId;
        @FieldAlias("")
        public int priority;
        @FieldAlias("")
        public String label;
        /**
         * String key-value extras, null until assigned.
         */
        @FieldAlias("")
        public java.util.Map<String, String> extras;
    }

    /**
     * Enabled flag with a label; enabled reads false until assigned.
     */
    public static class ConfigToggle {
        @FieldAlias("")
        public boolean enabled;
        @FieldAlias("")
        public String label;
    }

    /**
     * Only model, deviceInfo and placements get initial values; the other fields take Java
     * defaults of 0, false or null.
     */
    public static class ConfigData {
        @FieldAlias("")
        public String model = StringDecoder.decode(new byte[]{}, "");
        @FieldAlias("")
        public int sdkVersion;
        @FieldAlias("")
        public boolean debug;
        @FieldAlias("")
        public String appName;
        @FieldAlias("")
        public List<String> enabledNetworks;
        @FieldAlias("")
        public List<String> disabledNetworks;
        @FieldAlias("")
        public DeviceInfo deviceInfo = new DeviceInfo();
        @FieldAlias("")
        public ConfigPlacement placements = new ConfigPlacement();
        @FieldAlias("")
        public boolean testMode;
        @FieldAlias("")
        public boolean autoLoad;
        @FieldAlias("")
        public int cacheTtl;
        @FieldAlias("")
        public String region;
        @FieldAlias("")
        public ConfigToggle toggle;
    }

    /**
     * Static, so one value is shared by every instance and is independent of data.
     */
    public static String yid = StringDecoder.decode(new byte[]{}, "");

    public ConfigResponse() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new ConfigData();
    }
}
