package com.google.firebase;

// Stand-in for Firebase's data-collection-default-change event payload.
public class h_2 {
    public final boolean enabled;

    public h_2(boolean enabled) {
        this.enabled = enabled;
    }
}
