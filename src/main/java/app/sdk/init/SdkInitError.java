/*
 * Error thrown when SDK initialisation cannot get the current activity.
 */
package app.sdk.init;

/**
 * SDK 初始化异常。
 */
public final class SdkInitError extends Error {
    public static final int ERROR_CODE = 0;

    public SdkInitError() {
        super("AppLuckSDK init error : Get current activity error.");
    }
}
