package config;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.DomainList;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.util.AppUtils;

import org.json.JSONObject;

import static codec.StringDecoder.decode;

public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();
    private final String TAG = decode(new byte[]{}, "");

    private final String keyPrimary = decode(new byte[]{}, "");
    private final String keySecondary = decode(new byte[]{}, "");
    private final String keyTertiary = decode(new byte[]{}, "");
    private final String keyRequired = decode(new byte[]{}, "");

    private Map<String, String> cache = new HashMap<>();
    private ConfigValues store = new ConfigValues();

    private ConfigManager() {}

    public static ConfigManager getInstance() {
        return instance;
    }

    // 2 is ApplicationInfo.FLAG_DEBUGGABLE
    private boolean isDebug() {
        return (com.appsflyer.AppRuntime.getContext().getApplicationInfo().flags & 2) != 0;
    }

    private Map<String, String> parseJsonToMap(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject obj = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> it = obj.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (TextUtils.isEmpty(key)) continue;
                String value = obj.has(key) ? obj.getString(key) : "";
                if (!TextUtils.equals(value, decode(new byte[]{}, ""))) {
                    map.put(key, value);
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void loadCachedValues() {
        try {
            String json = AppUtils.getStringPref(com.appsflyer.AppRuntime.getContext(), decode(new byte[]{}, ""), "");
            if (TextUtils.isEmpty(json)) return;
            Map<String, String> parsed = parseJsonToMap(json);
            if (parsed != null && !parsed.isEmpty()) {
                cache = parsed;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isCacheValid() {
        String raw = AppUtils.getStringPref(com.appsflyer.AppRuntime.getContext(), decode(new byte[]{}, ""), "");
        if (TextUtils.isEmpty(raw)) return false;
        if (TextUtils.isEmpty(cache.get(keyPrimary))) return false;
        if (TextUtils.isEmpty(cache.get(keyRequired))) return false;
        return true;
    }

    public Map<String, String> getAllValues() {
        return store.getAllValues();
    }

    public String[] getDomains() {
        return store.getDomains();
    }

    public String getIdentifier() {
        return store.getIdentifier();
    }

    public String getPrimaryKey() {
        return store.getPrimaryKey();
    }

    public String getEndpoint() {
        return store.getEndpoint();
    }

    public String getSecondaryKey() {
        return store.getSecondaryKey();
    }

    public String getTertiaryKey() {
        return store.getTertiaryKey();
    }

    public void saveRaw(String raw) {
        AppUtils.putStringPref(com.appsflyer.AppRuntime.getContext(), decode(new byte[]{}, ""), raw);
    }

    public void saveNonEmpty(String value) {
        if (TextUtils.isEmpty(value)) return;
        AppUtils.putStringPref(com.appsflyer.AppRuntime.getContext(), decode(new byte[]{}, ""), value);
    }

    public void init() {
        loadCachedValues();
        store.setDomains(DomainList.hV);
        store.setEndpoint(decode(new byte[]{}, ""));
        store.setIdentifier(decode(new byte[]{}, ""));
        Log.v(TAG, decode(new byte[]{}, ""));

        store.setPrimaryKey(decode(new byte[]{}, ""));
        store.setSecondaryKey(decode(new byte[]{}, ""));
        store.setTertiaryKey("");
        store.setAllValues(parseJsonToMap(decode(new byte[]{}, "")));

        if (com.appsflyer.a_2.us() && isCacheValid()) {
            Log.v(TAG, decode(new byte[]{}, ""));
            String cachedPrimary = cache.get(keyPrimary);
            if (!TextUtils.isEmpty(cachedPrimary)) {
                store.setPrimaryKey(cachedPrimary);
            }
            store.setSecondaryKey(cache.get(keyTertiary));
            store.setTertiaryKey(cache.get(keySecondary));
            store.setAllValues(cache);
        }

        if (isDebug()) {
            Log.v(TAG, decode(new byte[]{}, "") + store.describe());
        }
    }

    private class ConfigValues {
        private Map<String, String> allValues;
        private String[] domains;
        private String identifier;
        private String primaryKey;
        private String endpoint;
        private String secondaryKey;
        private String tertiaryKey;

        public Map<String, String> getAllValues() {
            return allValues;
        }

        public String[] getDomains() {
            return domains;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String describe() {
            return decode(new byte[]{}, "") + primaryKey + "" + decode(new byte[]{}, "") + secondaryKey + "" + decode(new byte[]{}, "") + tertiaryKey + "" + decode(new byte[]{}, "") + allValues + decode(new byte[]{}, "") + Arrays.toString(domains) + decode(new byte[]{}, "") + endpoint + "" + decode(new byte[]{}, "") + identifier + "";
        }

        public String getPrimaryKey() {
            return primaryKey;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getSecondaryKey() {
            return secondaryKey;
        }

        public String getTertiaryKey() {
            return tertiaryKey;
        }

        public void setPrimaryKey(String primaryKey) {
            this.primaryKey = primaryKey;
        }

        public void setDomains(String[] domains) {
            this.domains = domains;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public void setSecondaryKey(String secondaryKey) {
            this.secondaryKey = secondaryKey;
        }

        public void setAllValues(Map<String, String> allValues) {
            this.allValues = allValues;
        }

        public void setTertiaryKey(String tertiaryKey) {
            this.tertiaryKey = tertiaryKey;
        }
    }
}
