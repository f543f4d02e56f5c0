// Stand-in for the speech SDK's class com.iflytek.cloud.SpeechError:
// a plain replacement so the app's code runs; not the vendor's code.
package com.iflytek.cloud;

/**
 * An error code with its description.
 */
public class SpeechError {
	private final int mCode;
	private final String mDescription;

	public SpeechError(int code, String description) {
		mCode = code;
		mDescription = description;
	}

	public int getErrorCode() {
		return mCode;
	}

	/**
	 * The description, followed by " (错误码:N)" when withCode is true.
	 */
	public String getPlainDescription(boolean withCode) {
		if (withCode) {
			return mDescription + " (错误码:" + mCode + ")";
		}
		return mDescription;
	}
}
