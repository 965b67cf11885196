// Stand-in for Open Measurement's FriendlyObstructionPurpose, repackaged for PubNative (the SDK is not served here).
package com.iab.omid.library.pubnativenet.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER
}
