package com.applovin.sdk;

import android.content.Context;

// Stand-in for the AppLovin SDK's privacy settings: keeps the user's consent.
public class AppLovinPrivacySettings {
    public static boolean consent;

    public static void setHasUserConsent(boolean hasConsent, Context context) {
        consent = hasConsent;
    }
}
