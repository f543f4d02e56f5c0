// Stand-in for the analytics SDK's class com.iflytek.sunflower.FlowerCollector:
// a plain replacement so the app's code runs; not the vendor's code.
package com.iflytek.sunflower;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs events and counts them per event id. Nothing is sent anywhere.
 */
public class FlowerCollector {
	private static final String TAG = "FlowerCollector";
	private static final Map<String, Integer> sCounts = new HashMap<String, Integer>();

	public static void onEvent(Context context, String eventId) {
		int count;
		synchronized (sCounts) {
			Integer old = sCounts.get(eventId);
			count = old == null ? 1 : old + 1;
			sCounts.put(eventId, count);
		}
		Log.d(TAG, "onEvent " + eventId + " count=" + count);
	}
}
