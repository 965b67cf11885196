/*
 * Response classes for cache configuration: CacheResponse wraps one CacheItem, which carries a
 * priority, version bounds, a required flag, an etag and a list of CacheEntry. CacheItem.merge
 * layers another item over this one and uses sentinel defaults to tell which fields were set.
 * CacheEntry compares by id alone and checks expiry against ServerClock. All three are inner
 * classes, so each instance belongs to an AssetConfig instance.
 */
package app.api;

import android.text.TextUtils;

import app.annotations.FieldAlias;
import app.net.BaseResponse;
import app.sync.ServerClock;
import codec.StringDecoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetConfig extends BaseResponse<AssetConfig.CacheResponse> {

    public class CacheResponse {
        @FieldAlias("")
        public CacheItem item;
    }

    public class CacheItem {
        /**
         * Integer.MIN_VALUE, 0 and -1.0f act as "not set" markers that merge checks, so a real
         * value equal to its marker is treated as absent.
         */
        @FieldAlias("")
        public int priority = Integer.MIN_VALUE;
        @FieldAlias("")
        public float minVersion = 0;
        @FieldAlias("")
        public float maxVersion = -1.0f;
        @FieldAlias("")
        public boolean isRequired;
        @FieldAlias("")
        public String etag;

        @FieldAlias("")
        public List<CacheEntry> entries;

        // Copies the set values of the given item over this one; the required flag
        // is read from the JSON object when one is given.
        public void merge(final CacheItem config, final JSONObject value) {
            // A given list replaces the current one rather than being appended, and the reference
            // is shared; a null list keeps the current entries.
            if (config.entries != null) {
                this.entries = config.entries;
            }
            if (config.priority != Integer.MIN_VALUE) {
                this.priority = config.priority;
            }
            if (config.minVersion != 0.0f) {
                this.minVersion = config.minVersion;
            }
            if (value != null) {
                try {
                    // With JSON present its boolean wins in both directions; if the key is missing
                    // or not a boolean, the JSONException is caught and printed and the flag is
                    // left unchanged.
                    final boolean b = value.getBoolean(StringDecoder.decrypt(new byte[]{},
                            ""));
                    if (b != this.isRequired) {
                        this.isRequired = b;
                    }
                } catch (JSONException x) {
                    x.printStackTrace();
                }
            } else if (this.isRequired == false && config.isRequired != this.isRequired) {
                // Without JSON the flag can only go from false to true; a required item stays
                // required.
                this.isRequired = config.isRequired;
            }
            // Any non-negative maxVersion, including 0, overrides: 0.0 replaces 2.5, while the
            // default -1.0 keeps 2.5.
            if (config.maxVersion >= 0.0f) {
                this.maxVersion = config.maxVersion;
            }
        }
    }

    public class CacheEntry {
        @FieldAlias("")
        public int count;
        @FieldAlias("")
        public String id;
        @FieldAlias("")
        public String name;
        @FieldAlias("")
        public String etag;
        @FieldAlias("")
        public int maxAgeSeconds; // 0 means the entry never expires

        @Override
        public int hashCode() {
            // Only id feeds the hash, matching equals; a null id hashes to 0.
            return id != null ? id.hashCode() : 0;
        }

        @Override
        public boolean equals(final Object obj) {
            // Entries with equal ids but different etag or count are equal, so a hash set keeps
            // one; two null ids are also equal, and the exact class check keeps subclasses
            // unequal.
            return this == obj ||
                    (obj != null && CacheEntry.class == obj.getClass() && TextUtils.equals(((CacheEntry) obj).id, this.id));
        }

        public boolean isValid() {
            // Multiplying by 1000L widens to long first, so 3,000,000 seconds gives 3,000,000,000
            // instead of overflowing int.
            return this.maxAgeSeconds == 0 || (this.maxAgeSeconds * 1000L) > ServerClock.getInstance().getServerTime();
        }
    }

}
