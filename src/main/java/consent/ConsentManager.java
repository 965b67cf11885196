package consent;

import events.EventManager;

/**
 * The consent answer's front for app.ads5: a registered callback hears each answer that EventManager hands on.
 */
public class ConsentManager {
    private static final ConsentManager instance = new ConsentManager();

    public static ConsentManager getInstance() {
        return instance;
    }

    public void register(ConsentCallback callback) {
        EventManager.getInstance().register(callback::onConsent);
    }
}
