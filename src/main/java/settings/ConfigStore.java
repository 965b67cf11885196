package settings;

import app.feed.ConfigResponse;

import app.api.Config;

import config.ConfigManager;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppRuntime;
import com.appsflyer.Attribution;
import com.appsflyer.GsonProvider;
import com.appsflyer.ad.AdHub;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import codec.StringDecoder;

import app.util.AppUtils;

import org.json.JSONObject;

public class ConfigStore {
    private static final ConfigStore instance = new ConfigStore();
    private String cachedJson = "";
    private Config.ConfigSettings config = null;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public static ConfigStore getInstance() {
        return instance;
    }

    public void updateConfig(ConfigResponse response) {
        //Response.Data
        if (response.data == null) {
            return;
        }

        //Response.Data.DataConfig
        if ((((ConfigResponse.Config) response.data).options != null)) {
            config = ((ConfigResponse.Config) response.data).options;
        }

        //Response.Data.DataConfig.ConfigSettings
        getConfig();
        if (config != null && config.version != null) {
            try {
                //Response.Data.DataConfig.ConfigSettings.headers.Map<String, Map<String, String>> to Map<String, String>
                Iterator<Map.Entry<String, Map<String, String>>> it = config.headers.entrySet().iterator();
                Map<String, String> tokenMap = new HashMap<>();
                while (it.hasNext()) {
                    Map.Entry<String, Map<String, String>> entry = it.next();
                    tokenMap.put(entry.getKey(), entry.getValue().get(StringDecoder.decode(new byte[]{}, "")));
                }
                if (tokenMap.isEmpty() == false) {
                    Attribution.t(tokenMap);
                }

            } catch (Exception e) {

            }
        }

        //Response.Data.DataConfig.ConfigSettings.overrides
        if (config != null && config.version != null) {
            if (config.overrides != null && !config.overrides.isEmpty()) {
                ConfigManager.getInstance().saveNonEmpty(GsonProvider.Gv().toJson(config.overrides));
            } else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                ConfigManager.getInstance().saveRaw("");
            }
            if (config.rulesByGroup != null && !config.rulesByGroup.isEmpty()) {
                AdHub.getInstance().applyRewardConfig(GsonProvider.Gv().toJson(config.rulesByGroup));
            } else if (config.rulesByKey != null && !config.rulesByKey.isEmpty()) {
                AdHub.getInstance().applyRewardConfig(GsonProvider.Gv().toJson(config.rulesByKey));
            } else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            if (config.limitsByKey != null && !config.limitsByKey.isEmpty()) {
                AdHub.getInstance().applyPrimaryConfig(GsonProvider.Gv().toJson(config.limitsByKey));
            } else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            if (config.rulesByName != null && !config.rulesByName.isEmpty()) {
                AdHub.getInstance().applyInterstitialArrayConfig(GsonProvider.Gv().toJson(config.rulesByName));
            } else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            if (config.experiments != null && !config.experiments.isEmpty()) {
                AdHub.getInstance().loadInteractiveIcon(GsonProvider.Gv().toJson(config.experiments));
            } else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            if (config.groups != null && !config.groups.isEmpty()) {
                AdHub.getInstance().applyArrayConfig(GsonProvider.Gv().toJson(config.groups));
            } else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public Map<String, Object> getNetOptConfigMap() {
        if (getConfig() != null) {
            if (getConfig().flags != null) {
                return getConfig().flags;
            } else if (getConfig().metrics != null) {
                return getConfig().metrics;
            }
        }
        return null;
    }

    public Config.ConfigSettings getConfig() {
        if (config == null) {
            config = loadConfigFromPrefs();
        }
        return config;
    }

    private Config.ConfigSettings loadConfigFromPrefs() {
        String saved = AppUtils.readFileContent(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""),true);
        if (!TextUtils.isEmpty(saved)) {
            Config.ConfigSettings s = GsonProvider.Gv().fromJson(saved, Config.ConfigSettings.class);
            if (s != null && s.version != null)
                return s;
        }
        return null;
    }


    public float getMultiplier() {
        try {
            if (getConfig() != null && config.weight != null) {
                return config.weight.weight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0f;
    }


    public void cacheSettingsJson(String responseJson) {
        try {
            JSONObject obj  = new JSONObject(responseJson);
            obj = obj.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            JSONObject settings ;

            try {
                if (obj.has(StringDecoder.decode(new byte[]{}, ""))){
                    settings = obj.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                }else {
                    return;
                }
                if (settings.has(StringDecoder.decode(new byte[]{}, "")) && !TextUtils.isEmpty(settings.getString(StringDecoder.decode(new byte[]{}, "")))) {
                    String flag = settings.toString();
                    if (!TextUtils.isEmpty(flag))
                        AppUtils.writeFileContent(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), flag, true);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean getBooleanValue(String tag, boolean defaultVal) {
        Config.ConfigSettings config = getConfig();
        Map<String, Object> extras = config != null ? config.extras : null;
        if (extras != null && extras.containsKey(tag)) {
            String input = extras.get(tag).toString();

            try {
                if (!input.equalsIgnoreCase(Boolean.TRUE.toString()) && !input.equalsIgnoreCase(Boolean.FALSE.toString())) {
                    throw new IllegalArgumentException(input);
                }
                return Boolean.parseBoolean(input);
            } catch (Exception e) {
                e.printStackTrace();

                try {

                    double value = Double.parseDouble(input);
                    if (value == 1) {
                        return true;
                    } else {
                        return defaultVal;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return defaultVal;

            }

        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + tag);
            return defaultVal;
        }
    }

    public boolean getEnableFunc(String tag) {
        return getBooleanValue(tag, false);
    }

    public float getNumberValue(String tag, float defaultVal) {
        Config.ConfigSettings config = getConfig();
        Map<String, Object> extras = config != null ? config.extras : null;
        if (extras != null && extras.containsKey(tag)) {
            String input = extras.get(tag).toString();

            try {
                return Float.parseFloat(input);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultVal;
            }

        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + tag);
            return defaultVal;
        }
    }


    public String getStringValue(String tag, String defaultVal) {
        Config.ConfigSettings config = getConfig();
        Map<String, Object> extras = config != null ? config.extras : null;
        if (extras != null && extras.containsKey(tag)) {
            String input;
            try {
                input = extras.get(tag).toString();
                return input;
            } catch (Exception e) {
                e.printStackTrace();
                return defaultVal;
            }
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + tag);
            return defaultVal;
        }
    }
}
