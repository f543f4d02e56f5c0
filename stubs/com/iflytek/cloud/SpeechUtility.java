// Stand-in for the speech SDK's class com.iflytek.cloud.SpeechUtility:
// a plain replacement so the app's code runs; not the vendor's code.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the "key=value,key=value" parameters given at start-up, such as the appid.
 */
public class SpeechUtility {
	private static SpeechUtility sUtility;
	private final Map<String, String> mParams = new HashMap<String, String>();

	private SpeechUtility() {
	}

	/**
	 * Parses params and keeps the new utility, replacing any earlier one.
	 */
	public static SpeechUtility createUtility(Context context, String params) {
		SpeechUtility utility = new SpeechUtility();
		if (params != null) {
			for (String pair : params.split(",")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					utility.mParams.put(pair.substring(0, eq).trim(),
							pair.substring(eq + 1).trim());
				}
			}
		}
		sUtility = utility;
		return utility;
	}
}
