// Stand-in for Play Services ads' AdRequest (the SDK is not served here): a plain request.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
