// Stand-in for the speech SDK's class com.iflytek.cloud.ErrorCode:
// a plain replacement so the app's code runs; not the vendor's code.
package com.iflytek.cloud;

/**
 * Result codes.
 */
public class ErrorCode {
	public static final int SUCCESS = 0;
	public static final int ERROR_COMPONENT_NOT_INSTALLED = 1001;
	/** The text to speak is null or empty. */
	public static final int ERROR_EMPTY_UTTERANCE = 1002;
	/** The audio file could not be written. */
	public static final int ERROR_FILE_ACCESS = 1003;
}
