/*
 * Response carrying an int status and a list of groups; each group has an int id, a
 * Config.ConfigRange and a list of entries with url, name and description.
 */
package app.api;

import app.annotations.FieldAlias;
import app.net.BaseResponse;
import java.util.List;

public class ListResponse extends BaseResponse<ListResponse.ListData> {

    public static class ListData {

        @FieldAlias("")
        public List<ListGroup> groups;
        @FieldAlias("")
        public int status;

    }

    public static class ListGroup {
        @FieldAlias("")
        public int id;
        /**
         * ConfigRange is an inner class of Config, so building one needs a Config instance.
         */
        @FieldAlias("")
        public Config.ConfigRange config;
        @FieldAlias("")
        public List<ListEntry> entries;
    }

    public static class ListEntry {
        @FieldAlias("")
        public String url;
        @FieldAlias("")
        public String name;
        @FieldAlias("")
        public String description;
    }
}
