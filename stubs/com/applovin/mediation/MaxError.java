// Stand-in for AppLovin MAX's MaxError (the SDK is not served here). A test sets failNextLoad / failNextShow
// to make the next load or show of any stand-in MAX ad fail with such an error.
package com.applovin.mediation;

public class MaxError {
    public static boolean failNextLoad;
    public static boolean failNextShow;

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
