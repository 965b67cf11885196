package remote.config;

import app.api.AssetConfig;
import settings.NetOptManager;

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

    public float getSamplingPercent() {
        return NetOptManager.getInstance().getMaxScore();
    }

    public String getStoredId() {
        return NetOptManager.getInstance().getBaseUrl();
    }

    public boolean isEnabled() {
        return NetOptManager.getInstance().isEnabled();
    }

    public void syncFeatureState() {
        NetOptManager.getInstance().refreshNetOpt();
    }

    public static class Assets {
        public List<AssetConfig.CacheEntry> assets;
    }
}
