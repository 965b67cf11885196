/*
 * Static vibration helpers that all use one cached Vibrator. On API 26 and later they use
 * VibrationEffect, and on earlier versions the older vibrate overloads. The pattern helpers
 * convert their input to a long array and pass it to vibrateWaveform. Exceptions are swallowed, so
 * a missing vibrator or bad arguments simply produce no vibration.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import codec.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VibrationUtils {
    private static Vibrator vibrator;

    public VibrationUtils() {
    }

    public static void cancelVibration(Context context) {
        try {
            Vibrator v = getVibrator(context);
            v.cancel();
        } catch (Exception e) {
        }

    }

    /**
     * Caches the service from the application context on first use; later calls ignore their
     * context argument.
     */
    private static Vibrator getVibrator(Context context) {
        if (vibrator == null) {
            vibrator = (Vibrator) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, ""));
        }

        return vibrator;
    }

    /**
     * Below API 26 the amplitude is ignored; -1 is VibrationEffect.DEFAULT_AMPLITUDE, which is
     * what vibrateDuration passes.
     */
    public static void vibrateOneShot(Context context, long milliseconds, int amplitude) {
        try {
            Vibrator v = getVibrator(context);
            if (v != null && v.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= 26) {
                    v.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
                } else {
                    v.vibrate(milliseconds);
                }
            }
        } catch (Exception e) {
        }

    }

    public static void vibrateDuration(Context context, long milliseconds) {
        vibrateOneShot(context, milliseconds, -1);
    }

    /**
     * Reads an array under a decoded key and parses each element through toString and
     * Long.parseLong; a non-numeric element raises NumberFormatException, which propagates to the
     * caller.
     */
    public static void vibrateFromJson(Context context, String json, int repeatIndex) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray(StringDecoder.decode(new byte[]{67, 84, 76, 71, 4, 19, 93}, ""));
            long[] pattern = new long[jsonArray.length()];

            for (int i = 0; i < jsonArray.length(); ++i) {
                pattern[i] = Long.parseLong(jsonArray.get(i).toString());
            }

            vibrateWaveform(context, pattern, repeatIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void vibratePattern(Context context, long[] pattern) {
        vibrateWaveform(context, pattern, -1);
    }

    public static void vibrateIntPattern(Context context, int[] intPattern, int repeatIndex) {
        // Null or empty arrays are ignored; otherwise each int is widened to long.
        if (intPattern != null && intPattern.length > 0) {
            long[] pattern = new long[intPattern.length];

            for (int i = 0; i < intPattern.length; ++i) {
                pattern[i] = (long) intPattern[i];
            }

            vibrateWaveform(context, pattern, repeatIndex);
        }

    }

    /**
     * Timings alternate off and on, starting with an initial delay, and repeat is the index to
     * loop from, or -1 to play once; for example {0, 200, 100, 300} with -1 vibrates 200 ms,
     * pauses 100 ms, then vibrates 300 ms.
     */
    public static void vibrateWaveform(Context context, long[] waveform, int repeat) {
        try {
            Vibrator v = getVibrator(context);
            if (v != null && v.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= 26) {
                    v.vibrate(VibrationEffect.createWaveform(waveform, repeat));
                } else {
                    v.vibrate(waveform, repeat);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * On API 26 and later, timings and amplitudes must have equal length or createWaveform throws,
     * and that exception is swallowed; earlier versions drop the amplitudes.
     */
    public static void vibrateWithAmplitudes(Context context, long[] timings, int[] amplitudes, int repeat) {
        try {
            Vibrator v = getVibrator(context);
            if (v != null && v.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= 26) {
                    v.vibrate(VibrationEffect.createWaveform(timings, amplitudes, repeat));
                } else {
                    v.vibrate(timings, repeat);
                }
            }
        } catch (Exception e) {
        }

    }
}
