/*
 * Plain holder for one offer's settings, filled by AdManager.loadConfig; url starts empty rather
 * than null.
 */
package ad.h5;

public class AdInfo {

    public String id;

    public String title;

    public String subtitle;

    public String type;

    public String adType;

    public String url = "";

    public String layoutType;

    public long durationSeconds;

    public long intervalSeconds;

    public int sortIndex;
}
