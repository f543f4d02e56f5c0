// Stand-in for the speech SDK's interface com.iflytek.cloud.InitListener:
// a plain replacement so the app's code runs; not the vendor's code.
package com.iflytek.cloud;

/**
 * Told when an engine object has been initialised.
 */
public interface InitListener {
	void onInit(int code);
}
