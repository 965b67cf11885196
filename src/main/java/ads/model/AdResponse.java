/*
 * Data holder for an ad server reply: an id and status, a list of ad items with their own status
 * and unit details, and a meta block holding a host and a Tracker.KeyTemplate timing value, all
 * mapped through FieldAlias annotations.
 */
package ads.model;

import java.util.List;

import app.annotations.FieldAlias;

import tracking.Tracker;

public class AdResponse {
   
    @FieldAlias("") public long id;
    @FieldAlias("") public int status;
    @FieldAlias("") public List<AdItem> items;
    @FieldAlias("") public AdMeta meta;

    /**
     * Non-static inner class; like AdItem below, each instance needs an enclosing AdResponse
     * instance to be constructed.
     */
    public class AdMeta {
        @FieldAlias("") public String host;
        @FieldAlias("") public Tracker.KeyTemplate timing;
    }

    public class AdItem {
        @FieldAlias("")  public long id;
        @FieldAlias("")  public int status;
        @FieldAlias("")  public String label;
        @FieldAlias("")  public String adType;
        @FieldAlias("")  public String host;
        @FieldAlias("")  public String adUnitId;
    }
}
