/*
 * Singleton that forwards every read to settings.ConfigStore's instance at call time and holds no
 * state of its own; getSamplingRate returns that store's multiplier.
 */
package remoteconfig;

/**
 * LauncherFacade's remote-backend config reads: the values of settings.ConfigStore.
 */
public class ConfigStore {
    private static final ConfigStore instance = new ConfigStore();

    public static ConfigStore getInstance() {
        return instance;
    }

    public float getSamplingRate() {
        return settings.ConfigStore.getInstance().getMultiplier();
    }

    /**
     * Key and default pass through unchanged; how a missing key is treated is
     * settings.ConfigStore's rule.
     */
    public boolean getBooleanValue(String key, boolean defaultValue) {
        return settings.ConfigStore.getInstance().getBooleanValue(key, defaultValue);
    }

    public boolean getEnableFunc(String key) {
        return settings.ConfigStore.getInstance().getEnableFunc(key);
    }

    public float getNumberValue(String key, float defaultValue) {
        return settings.ConfigStore.getInstance().getNumberValue(key, defaultValue);
    }

    public String getStringValue(String key, String defaultValue) {
        return settings.ConfigStore.getInstance().getStringValue(key, defaultValue);
    }
}
