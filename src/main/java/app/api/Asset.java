/*
 * Data classes describing a media asset, with AssetDetail fixed as the payload type of
 * BaseResponse. AssetDetail holds descriptive strings, size, dimension and timing numbers, a
 * nested thumbnail record and file record, loose untyped values, and links to Config settings and
 * an AssetConfig cache item. None of the classes has methods, so values are read and written
 * straight through public fields.
 */
package app.api;

import app.annotations.FieldAlias;
import app.net.BaseResponse;
import java.util.Map;

public class Asset extends BaseResponse<Asset.AssetDetail> {

    public static class AssetDetail {

        @FieldAlias("")
        public String title;
        @FieldAlias("")
        public String description;
        @FieldAlias("")
        public String tag;
        @FieldAlias("")
        public String source;
        @FieldAlias("")
        public String slug;
        @FieldAlias("")
        public String caption;
        @FieldAlias("")
        public String license;
        @FieldAlias("")
        public String codec;
        @FieldAlias("")
        public String container;
        @FieldAlias("")
        public String language;
        /**
         * Primitive fields default to 0, false or 0.0f when never assigned, so an absent value
         * reads the same as a real zero.
         */
        @FieldAlias("")
        public int sizeKb;
        @FieldAlias("")
        public int widthPx;
        @FieldAlias("")
        public int heightPx;
        @FieldAlias("")
        public int durationMs;
        @FieldAlias("")
        public int bitrate;
        @FieldAlias("")
        public int categoryId;
        @FieldAlias("")
        public int sortOrder;
        @FieldAlias("")
        public boolean flagged;
        @FieldAlias("")
        public float ratio;
        /**
         * ConfigSettings is a non-static inner class of Config, so creating one needs an enclosing
         * Config instance.
         */
        @FieldAlias("")
        public Config.ConfigSettings settings;
        /**
         * These three are typed as Object, so a reader has to check the runtime type before
         * casting.
         */
        @FieldAlias("")
        public Object extra;
        @FieldAlias("")
        public Object meta;
        @FieldAlias("")
        public Object payload;

        @FieldAlias("")
        public AssetThumb thumb;
        @FieldAlias("")
        public AssetFile file;

        @FieldAlias("")
        public Map<String, Object> attributes;

        /**
         * CacheItem is likewise an inner class of AssetConfig; both cache fields start null until
         * something sets them.
         */
        @FieldAlias("")
        public AssetConfig.CacheItem cacheItem = null;
        @FieldAlias("")
        public String cacheKey = null;
    }

    public static class AssetThumb {
        @FieldAlias("")
        public String thumbFormat;
        @FieldAlias("")
        public String thumbUrl;
        @FieldAlias("")
        public int thumbWidth;
        @FieldAlias("")
        public int thumbHeight;
    }

    public static class AssetFile {
        @FieldAlias("")
        public String md5;
        @FieldAlias("")
        public String checksumType;
        @FieldAlias("")
        public String mimeType;
        /**
         * The three flags default to false until set.
         */
        @FieldAlias("")
        public boolean isCached;
        @FieldAlias("")
        public boolean isComplete;
        @FieldAlias("")
        public boolean isVerified;
        @FieldAlias("")
        public String url;
        @FieldAlias("")
        public String localPath;
    }
}
