// Stand-in for Open Measurement's TreeWalker, repackaged for PubNative (the SDK is not served here): walks no view
// tree, and keeps only whether it is walking: h() starts or resumes, g() pauses, j() stops.
package com.iab.omid.library.pubnativenet.walking;

public class TreeWalker {
    private static final TreeWalker instance = new TreeWalker();
    private boolean walking;

    public static TreeWalker getInstance() {
        return instance;
    }

    public void h() {
        walking = true;
    }

    public void g() {
        walking = false;
    }

    public void j() {
        walking = false;
    }
}
