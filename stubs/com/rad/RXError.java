// Stand-in for the Rad (RX) SDK's RXError (the SDK is not served here).
package com.rad;

public class RXError {
    private final String msg;

    public RXError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
