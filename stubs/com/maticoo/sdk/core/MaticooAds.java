// Stand-in for Maticoo's MaticooAds (the SDK is not served here): init succeeds on the main looper.
package com.maticoo.sdk.core;

import android.os.Handler;
import android.os.Looper;

import com.maticoo.sdk.InitConfiguration;

public class MaticooAds {
    public static void init(InitConfiguration configuration, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}
