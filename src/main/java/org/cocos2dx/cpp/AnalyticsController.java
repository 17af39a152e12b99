/*
 * Sends named analytics events to FlurryAgent, with optional parameters given as a JSON object
 * string and flattened into a string-to-string map. Timed events are tracked by name in recordList
 * under a lock, so a name can be started only once until it is stopped; startRecording opens a
 * Flurry timed event and stopRecording ends it. Events without parameters are posted to the main
 * thread after 100 ms, while events with parameters are logged on the caller's thread.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsController {

	private static Activity mActivity;
	
	public static List<String> recordList = new ArrayList<String>();
	private static Object lock = new Object();
	
	public static void init(Activity activity) {
		mActivity = activity;
	}
	
	public static final void recording(String name) {
		recording(name, null);
	}
	
	public static final void recording(final String name, String parasJson) {
		// Only a null parasJson takes the delayed path; any non-null string, even one that fails
		// to parse, goes through recordingEvent as an untimed event.
		if (parasJson == null) {
	        final Handler handler = new Handler(Looper.getMainLooper());
	        handler.postDelayed(new Runnable() {
	          public void run() {
	            Log.i("FlurryAgent", "FlurryAgent record start");
		        FlurryAgent.logEvent(name);
		        Log.i("FlurryAgent", "FlurryAgent record end");
	          }
	        }, 100);
		} else {
			Map<String, String> paras = convertJsonToMap(parasJson);
			recordingEvent(name, paras, false);
		}
	}
	
	public static final void startRecording(String name) {
		startRecording(name, null);
	}
	
	public static final void startRecording(String name, String parasJson) {
		synchronized (lock) {
		    // A duplicate start is logged and ignored, so the running timed event is not
		    // restarted.
		    if (recordList.contains(name)) {
		    	Log.i("FlurryAgent", name + " is in recording.");
		    	return;
		    } else {
		    	recordList.add(name);
		    }
		}
		
		// The Flurry call runs outside the lock; only the list check and update need it.
		Map<String, String> paras = convertJsonToMap(parasJson);
		recordingEvent(name, paras, true);
	}
	
	public static final void stopRecording(String name) {
		synchronized (lock) {
		    // Stopping a name that was never started is only logged, so endTimedEvent is called
		    // just for names that were in the list.
		    if (!recordList.contains(name)) {
		    	Log.i("FlurryAgent", name + " is not in recording.");
		    	return;
		    } else {
		    	recordList.remove(name);
		    }
		}
		
		FlurryAgent.endTimedEvent(name);
	}
	
	private static final void recordingEvent(String name, Map<String, String> paras, boolean isRecordTime) {
		Log.i("FlurryAgent", "FlurryAgent record start");
		FlurryAgent.logEvent(name, paras, isRecordTime);
		Log.i("FlurryAgent", "FlurryAgent record end");
	}
	
	private static Map<String, String> convertJsonToMap(String parasJson) {
		Map<String, String> paras = new HashMap<String, String>();
		if (parasJson != null) {
			try {
				JSONObject jsonObject = new JSONObject(parasJson); 
				Iterator iter = jsonObject.keys();   
				while (iter.hasNext()) {   
					String key = iter.next().toString();
					// getString turns every value into text, so {"level":3} gives the entry
					// "level" -> "3".
					String value = jsonObject.getString(key);
					paras.put(key, value);
				}
			} catch (JSONException e) {
				// Malformed JSON is only printed and leaves the map empty, so the event is still
				// sent without parameters.
				e.printStackTrace();
			}
		}
		return paras;
	}
}
