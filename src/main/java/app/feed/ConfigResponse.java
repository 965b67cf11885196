package app.feed;

import app.net.BaseResponse;

import org.json.JSONObject;

/**
 * The remote config as the game server sends it: its settings (options), the NetOpt switch with the
 * app key (flags), its version, title, extras and link (endpoint).
 */
public class ConfigResponse extends BaseResponse<ConfigResponse.Config> {

    public static class Config {
        public app.api.Config.ConfigSettings options;
        public Flags flags;
        public long version;
        public String title;
        public Object extras;
        public Endpoint endpoint;
    }

    public static class Flags {
        public boolean enabled;
        public String token;

        // takes the values of a config that arrived later
        public void readFrom(Flags flags, JSONObject source) {
            if (flags != null) {
                enabled = flags.enabled;
                token = flags.token;
            }
        }
    }

    public static class Endpoint {
    }
}
