/*
 * Plain data holder for an ad configuration: an id and label plus two lists of placements, each
 * placement carrying a type, host, unit id and expiry value, with every field mapped through a
 * FieldAlias annotation.
 */
package ads.model;

import java.util.List;

import app.annotations.FieldAlias;

public class AdConfig2 {
   
   
    @FieldAlias("") public long id;
    @FieldAlias("") public String label;
    @FieldAlias("") public List<Placement>          primaryItems;
    @FieldAlias("") public List<Placement>          secondaryItems;

    /**
     * Non-static inner class, so in Java each Placement instance can only be created with an
     * enclosing AdConfig2 instance.
     */
    public class Placement {
        @FieldAlias("")  public long id;
        @FieldAlias("")  public String label;
        @FieldAlias("")  public String adType;
        @FieldAlias("")  public String host;
        @FieldAlias("")  public String adUnitId;
        @FieldAlias("")  public long expiresAt;
    }
}
