/*
 * One shared instance holds its settings in public fields; its four activity callbacks do nothing.
 */
package com.appsflyer.netopt.netopt;

import android.app.Activity;
import android.content.Intent;

// Stand-in for the network-optimisation module: keeps the config and mode it is given; never reports a successful use.
public class NetOptCtrl {
    private static final NetOptCtrl instance = new NetOptCtrl();
    public String config = "";
    public String version = "";
    public int mode;

    public static NetOptCtrl getInstance() {
        return instance;
    }

    public void setNetOptConfig(String config, String version) {
        this.config = config;
        this.version = version;
    }

    public boolean isSuccessUsed() {
        return false;
    }

    public void netOptCtrl(int mode) {
        this.mode = mode;
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
