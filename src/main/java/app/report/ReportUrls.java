package app.report;

import android.text.TextUtils;

// The user token the report pipeline was started with; none means the default user
class ReportUrls {
    private static String userToken;

    static String getUserToken() {
        return userToken;
    }

    static void setUserToken(String token) {
        userToken = token;
    }

    static boolean isDefaultUser() {
        return TextUtils.isEmpty(userToken);
    }
}
