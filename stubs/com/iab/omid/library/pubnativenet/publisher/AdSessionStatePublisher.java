// Stand-in for Open Measurement's ad session state publisher, repackaged for PubNative (the SDK is not served here):
// keeps the foreground state (a(boolean)) and the device volume (a(float)) it is told.
package com.iab.omid.library.pubnativenet.publisher;

public class AdSessionStatePublisher {
    private boolean foreground;
    private float volume;

    public void a(boolean foreground) {
        this.foreground = foreground;
    }

    public void a(float volume) {
        this.volume = volume;
    }
}
