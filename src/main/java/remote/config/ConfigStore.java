package remote.config;

import app.api.Config;

/**
 * The config the order server sent last (its settings carry the catalogue's product tags).
 */
public class ConfigStore {
    private static final ConfigStore instance = new ConfigStore();

    private Config.ConfigWrapper payload;

    public static ConfigStore getInstance() {
        return instance;
    }

    public Config.ConfigWrapper getPayload() {
        return payload;
    }

    public void setPayload(Config.ConfigWrapper payload) {
        this.payload = payload;
    }
}
