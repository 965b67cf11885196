/*
 * A Runnable that normalises a server url, then stores it in preferences together with a timestamp
 * and a token, and finally makes the EventTracker backend reset its retry state and flush.
 * Normalising drops one trailing slash and then applies two string replacements in turn. The
 * timestamp is written twice, once as a long and once as its decimal string.
 */
package app.report;

import app.util.AppUtils;
import codec.StringDecoder;

class SaveTimestampTask implements Runnable
{
    final long timestamp;
    final String token;
    final String url;

    SaveTimestampTask(final long pTimestamp, final String pToken, final String pUrl)
    {
        timestamp = pTimestamp;
        token = pToken;
        url = pUrl;
    }

    @Override
    public void run()
    {
        com.appsflyer.AppLog.v(EventTracker.TAG, StringDecoder.decode(new byte[]{}, "") + timestamp + StringDecoder.decode(new byte[]{}, "") + token + StringDecoder.decode(new byte[]{}, "") + url);

        // Remove any trailing slash from the server url, then apply the replacements
        String cleanUrl = url;
        // The url must be non-null and non-empty, since its last character is read; only one slash
        // is dropped, so "host//" becomes "host/".
        if(cleanUrl.charAt(cleanUrl.length() - 1) == '/')
        {
            cleanUrl = cleanUrl.substring(0, cleanUrl.length() - 1);
        }
        // The first replacement deletes every match, and the second one runs on that result.
        cleanUrl = cleanUrl.replace(StringDecoder.decode(new byte[]{}, ""), "");
        cleanUrl = cleanUrl.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        com.appsflyer.AppLog.v(EventTracker.TAG, StringDecoder.decode(new byte[]{}, "") + cleanUrl);

        AppUtils.putStringPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), cleanUrl);
        AppUtils.putLongPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), timestamp);
        AppUtils.putStringPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), ""+timestamp);
        AppUtils.putStringPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), token);
        // Called only after every preference write above has been made.
        EventTracker.backend.resetRetryAndFlush();
    }
}
