package app.report;

import app.net.AnalyticsLogger;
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
        com.appsflyer.p_2.v(Tracker.TAG, StringDecoder.decode(new byte[]{}, "") + id + StringDecoder.decode(new byte[]{}, "") + url);

        String url2Save = url;
        if(url2Save.charAt(url2Save.length() - 1) == '/')
        {
            url2Save = url2Save.substring(0, url2Save.length() - 1);
        }
        Prefs.setStringPref(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), url2Save);
        com.appsflyer.p_2.v(Tracker.TAG, StringDecoder.decode(new byte[]{}, "") + url);
        Prefs.setStringPref(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), id);
        Tracker.backend.flush();
        try
        {
            AnalyticsLogger.logEvent(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), url);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
