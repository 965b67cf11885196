/*
 * A Runnable that saves a server url and an id to preferences, then resets the backend retry state
 * and flushes, and finally reports the url through AnalyticsLogger.
 */
package app.report;

import app.net.AnalyticsLogger;
import app.util.AppUtils;
import codec.StringDecoder;

class SaveUrlTask implements Runnable
{
    final String id;
    final String url;

    SaveUrlTask(final String pId, final String pUrl)
    {
        id = pId;
        url = pUrl;
    }

    @Override
    public void run()
    {
        // Remove any trailing slash on the server url
        com.appsflyer.AppLog.v(EventTracker.TAG, StringDecoder.decode(new byte[]{}, "") + id + StringDecoder.decode(new byte[]{}, "") + url);

        String url2Save = url;
        // The url must be non-empty for this read; for example, "host/" is stored as "host".
        if(url2Save.charAt(url2Save.length() - 1) == '/')
        {
            url2Save = url2Save.substring(0, url2Save.length() - 1);
        }
        AppUtils.putStringPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), url2Save);
        // This logs the url as it was passed in, not the trimmed copy.
        com.appsflyer.AppLog.v(EventTracker.TAG, StringDecoder.decode(new byte[]{}, "") + url);
        AppUtils.putStringPref(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), id);
        EventTracker.backend.resetRetryAndFlush();
        // The report comes last, so a failure here is only printed and leaves the saved
        // preferences and the flush in place.
        try
        {
            AnalyticsLogger.logEvent(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), url);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
