// Stand-in for OkSpin's error, com.spin.ok.gp.utils.Error (the SDK is not served here).
package com.spin.ok.gp.utils;

public class Error {
    private final String msg;

    public Error(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
