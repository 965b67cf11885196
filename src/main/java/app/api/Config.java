/*
 * Data classes for a settings response, with AssetConfig.CacheResponse fixed as its BaseResponse
 * payload type. ConfigWrapper pairs an error string with a ConfigSettings, which gathers header
 * maps, loose key/value maps, a weight, named ranges, include and exclude tags, groups of options,
 * and rule and limit lists held in maps. The classes hold fields only and have no behaviour. Some
 * are static nested and others inner, and the inner ones need an enclosing Config instance to be
 * created.
 */
package app.api;

import app.annotations.FieldAlias;
import app.net.BaseResponse;
import java.util.List;
import java.util.Map;

public class Config extends BaseResponse<AssetConfig.CacheResponse> {

    public static class ConfigWrapper {

        /**
         * Both fields start null, and either may stay null.
         */
        @FieldAlias("")
        public String error = null;
        @FieldAlias("")
        public ConfigSettings settings = null;

    }

    public class ConfigSettings {
        @FieldAlias("")
        public String version;
        @FieldAlias("")
        public Map<String, Map<String, String>> headers = null;

        @FieldAlias("")
        public Map<String, Object> metrics = null;

        @FieldAlias("")
        public Map<String, Object> flags = null;
        @FieldAlias("")
        public Map<String, Object> overrides = null;
        @FieldAlias("")
        public Map<String, Object> experiments = null;

        @FieldAlias("")
        public ConfigWeight weight;
        @FieldAlias("")
        public Map<String, ConfigRange> ranges;
        @FieldAlias("")
        public ConfigTags tags;
        @FieldAlias("")
        public Map<String, Object> extras;

        @FieldAlias("")
        public List<ConfigGroup> groups = null;

        /**
         * The three rule maps share the element type ConfigRule and differ only in field name.
         */
        @FieldAlias("")
        public Map<String, List<ConfigRule>> rulesByKey;
        @FieldAlias("")
        public Map<String, List<ConfigRule>> rulesByGroup;
        @FieldAlias("")
        public Map<String, List<ConfigRule>> rulesByName;

        @FieldAlias("")
        public Map<String, List<ConfigLimit>> limitsByKey;
    }

    public class ConfigWeight {
        @FieldAlias("")
        public float weight = 0.0f;
    }

    public static class ConfigTags {
        @FieldAlias("")
        public List<ConfigTag> includeTags;
        @FieldAlias("")
        public List<ConfigTag> excludeTags;
    }

    public class ConfigRule {
        @FieldAlias("")
        public String value;
        @FieldAlias("")
        public int code;
        @FieldAlias("")
        public int rank;
    }

    public static class ConfigTag {
        @FieldAlias("")
        public String name;
        @FieldAlias("")
        public String label;
    }

    public class ConfigRange {
        /**
         * start is an int while end is a long, so end can hold values beyond int range that start
         * cannot.
         */
        @FieldAlias("")
        public int start;
        @FieldAlias("")
        public long end;
    }

    public class ConfigLimit {
        @FieldAlias("")
        public int maxCount;
        @FieldAlias("")
        public int code;
        @FieldAlias("")
        public String value;

    }

    public class ConfigGroup {
        @FieldAlias("")
        public String id;
        @FieldAlias("")
        public int count;
        @FieldAlias("")
        public int code;
        @FieldAlias("")
        public List<ConfigOption> options;
    }

    public class ConfigOption {
        @FieldAlias("")
        public int rank;
        @FieldAlias("")
        public int code;
        @FieldAlias("")
        public String id;
        @FieldAlias("")
        public String value;
    }
}
