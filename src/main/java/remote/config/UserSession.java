/*
 * Singleton that reads settings.SessionState on each call; both the account id in getUserData and
 * the cached device key are SessionState's app key.
 */
package remote.config;

import settings.SessionState;

/**
 * The player's session as LauncherFacade's remote backend reads it: settings.SessionState's.
 */
public class UserSession {
    private static final UserSession instance = new UserSession();

    public static UserSession getInstance() {
        return instance;
    }

    public UserData getUserData() {
        // A new UserData per call, so callers may change it freely.
        UserData data = new UserData();
        data.accountId = SessionState.getInstance().getAppKey();
        return data;
    }

    public String getUserDataJson() {
        return SessionState.getInstance().getExtrasJson();
    }

    public String getCachedDeviceKey() {
        return SessionState.getInstance().getAppKey();
    }

    public static class UserData {
        public String accountId;
    }
}
