/*
 * Static helpers that write to Android's Log under a tag formed by prefixing the caller's log name
 * with "TransportRuntime.". Where a format string is given, the message is built with
 * String.format.
 */
package ixrotro;

import android.util.Log;

public final class TransportLogger {

  private TransportLogger() {}

  public static void debugWithArgs(String logName, String format, Object arg1, Object arg2) {
    // String.format runs before Log.d is called, so formatting costs are paid even when debug
    // output is filtered. A format that does not match the arguments throws from here.
    Log.d(getTag(logName), String.format(format, arg1, arg2));
  }

  public static void debugVarargs(String logName, String format, Object... values) {
    Log.d(getTag(logName), String.format(format, values));
  }

  public static void debug(String logName, String msg) {
    Log.d(getTag(logName), msg);
  }

  public static void error(String logName, String message, Throwable throwable) {
    Log.e(getTag(logName), message, throwable);
  }

  /**
   * Every public method goes through this method, so all entries share the prefix; for example,
   * log name "Uploader" gives the tag "TransportRuntime.Uploader".
   */
  private static String getTag(String logName) {
    return "TransportRuntime." + logName;
  }

  public static void info(String logName, String msg) {
    Log.i(getTag(logName), msg);
  }

  public static void debugWithArg(String logName, String format, Object arg) {
    Log.d(getTag(logName), String.format(format, arg));
  }

  public static void warn(String logName, String format, Object arg) {
    Log.w(getTag(logName), String.format(format, arg));
  }
}
