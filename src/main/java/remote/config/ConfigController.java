package remote.config;

import app.api.AssetConfig;

import java.util.List;

/**
 * What the order server granted this player (config.assets: subscriptions with their expiry and
 * items waiting for delivery), as it sent it last.
 */
public class ConfigController {
    private static final ConfigController instance = new ConfigController();

    public Assets config;

    public static ConfigController getInstance() {
        return instance;
    }

    public static class Assets {
        public List<AssetConfig.CacheEntry> assets;
    }
}
