/*
 * A singleton that is created on first use and holds at most one AdmobAppOpenAd. configure reads a
 * unit id from a config map, and when the id is usable it replaces the current controller with one
 * built for that id.
 */
package com.appsflyer.ad.ctrl.admob;

import android.app.Application;
import android.text.TextUtils;

import java.util.Map;

import codec.StringDecoder;

/**
 * Holds the single app open ad controller of the app.
 */
public class AppOpenAdManager {
    private static AppOpenAdManager instance;
    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    public static AppOpenAdManager getInstance() {
        if (instance == null) {
            // Created on the first getInstance call; later calls return the same object.
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    private AppOpenAdManager() {

    }

    private AdmobAppOpenAd adController = null;

    /**
     * 根据配置中的id，重新创建广告控制器
     */
    public void configure(Application application, Map<String, String> config) {
        // A null map, or a missing, empty or reserved id, leaves the existing controller
        // untouched.
        if (config != null) {
            String unitId = config.get(StringDecoder.decode(new byte[]{}, ""));
            if (!TextUtils.isEmpty(unitId) && !TextUtils.equals(unitId, StringDecoder.decode(new byte[]{}, ""))) {
                if (adController != null) {
                    // Recycling first detaches the old controller's lifecycle registrations, so it
                    // stops showing ads next to the new one.
                    adController.recycle();
                }

                // The constructor registers itself with the application and process lifecycle, so
                // no further setup is needed.
                adController = new AdmobAppOpenAd(application, unitId);
            }
        }
    }


}
