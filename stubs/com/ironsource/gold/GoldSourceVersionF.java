// Stand-in for com.ironsource.gold.GoldSourceVersionF, an SDK entry that is not served here: it keeps the debug
// settings and the two values it is initialized with, and does nothing else.
package com.ironsource.gold;

import com.ironsource.conf.DebugSettings;

public class GoldSourceVersionF {
    private static final GoldSourceVersionF instance = new GoldSourceVersionF();
    private DebugSettings debugSettings;
    private String key;
    private String value;

    public static GoldSourceVersionF getInstance() {
        return instance;
    }

    public GoldSourceVersionF setDebugSettings(DebugSettings debugSettings) {
        this.debugSettings = debugSettings;
        return this;
    }

    public void initialize(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
