// Stand-in for AppLovin MAX's MaxError (the SDK is not served here). A test sets failNextLoad to make the next
// load of any stand-in MAX ad fail with such an error.
package com.applovin.mediation;

public class MaxError {
    public static boolean failNextLoad;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAdLoadFailureInfo() {
        return code + ": " + message;
    }
}
