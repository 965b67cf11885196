package ads;

import app.ads.AdManager;
import app.ads.AdManager2;
import app.ads.AdQueue;

/**
 * Starts the ad unit lists and listeners that nothing else starts.
 */
public class AdInitializer {
    private static final AdInitializer instance = new AdInitializer();

    public static AdInitializer getInstance() {
        return instance;
    }

    public void init() {
        app.ads3.AdManager.getInstance().init();
        AdManager.getInstance().init();
        AdQueue.getInstance().init();
        AdManager2.getInstance().init();
    }
}
