/*
 * Forwards session lifecycle callbacks to analytics. A session tick or session end is reported to
 * AnalyticsLogger with a duration cast to int. A tick also builds a nested event map for
 * EventTracker. Going to the background pauses EventTracker, and a session start resumes its
 * backend only when one is set. The three activity callbacks are empty, and each report step has
 * its own try block so one failing call does not skip the next.
 */
package app.report;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.net.AnalyticsLogger;
import app.session.SessionListener;
import codec.StringDecoder;

class EventReporter implements SessionListener
{
	@Override
	public void onActivityTimed(String pName, long pMillis, String pPackage, long pTimestamp, long pId) { }

	@Override
	public void onActivityResumed(Activity pActivity) { }

	@Override
	public void onActivityPaused(Activity pActivity) { }

	@Override
	public void onSessionTick(String pId, long pTimestamp, long pMillis, long pTimeoutMillis)
	{
		try
		{
			// The cast to int keeps only the low 32 bits, so a timeout above Integer.MAX_VALUE
			// milliseconds becomes a different, possibly negative, value.
			AnalyticsLogger.logEventWithValue(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), new HashMap(), (int)pTimeoutMillis);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			AnalyticsLogger.logInfo(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""));
		}
		catch(Exception e)
		{
			// do nothing
		}

		try
		{
			// The JSON object holds the id, timestamp, millis and length, and it is stored as a
			// single value under one key of this map.
			Map<String, Object> event = new HashMap<String, Object>();

			JSONObject info = new JSONObject();
			info.put(StringDecoder.decode(new byte[]{}, ""), pId);
			info.put(StringDecoder.decode(new byte[]{}, ""), pTimestamp);
			info.put(StringDecoder.decode(new byte[]{}, ""), pMillis);
			String lengthKey = StringDecoder.decode(new byte[]{}, "");
			// Converts milliseconds to seconds with a fraction, e.g. 2500 ms gives 2.5; this same
			// number is appended to the verbose log line below.
			double length = pTimeoutMillis / 1000.0;
			info.put(lengthKey, length);
			event.put(StringDecoder.decode(new byte[]{}, ""), info);
			EventTracker.logEventMap(StringDecoder.decode(new byte[]{}, ""), event, true, false);

			Log.v(EventTracker.TAG, StringDecoder.decode(new byte[]{}, "") + length);
		}
		catch(Exception e)
		{
			// do nothing
		}
	}

	@Override
	public void onSessionEnd(String pId, long pTimestamp, long pMillis)
	{
		try
		{
			AnalyticsLogger.logEventWithValue(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, ""), new HashMap(), (int)pMillis);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onBackground()
	{
		EventTracker.onPause();
	}

	@Override
	public void onSessionStart()
	{
		// The backend may be unset, and then a session start does nothing.
		if(EventTracker.backend != null)
		{
			EventTracker.backend.onResume();
		}
	}
}
