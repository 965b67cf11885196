/*
 * Routes each JSON array of ad configuration to the singleton that reads it: primary and array
 * configs both go to AdManager2 through different methods, rewarded config goes to AdQueue and
 * interstitial config to AdManager. Each method only forwards the array and returns nothing.
 */
package config;

import org.json.JSONArray;

import app.ads.AdManager;
import app.ads.AdManager2;
import app.ads.AdQueue;

public class ConfigParser {

    public static void parsePrimaryConfig(JSONArray config) {
        AdManager2.getInstance().parseAdConfig(config);
    }

    public static void parseRewardConfig(JSONArray config) {
        AdQueue.getInstance().loadAdsFromJson(config);
    }

    public static void parseInterstitialConfig(JSONArray config) {
        AdManager.getInstance().loadAdsFromArray(config);
    }

    public static void parseArrayConfig(JSONArray config) {
        AdManager2.getInstance().applyConfig(config);
    }
}
