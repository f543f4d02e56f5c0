// Stand-in for the speech SDK's interface com.iflytek.cloud.SynthesizerListener:
// a plain replacement so the app's code runs; not the vendor's code.
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Callbacks of one synthesis run.
 */
public interface SynthesizerListener {
	void onSpeakBegin();

	void onSpeakPaused();

	void onSpeakResumed();

	void onBufferProgress(int percent, int beginPos, int endPos, String info);

	void onSpeakProgress(int percent, int beginPos, int endPos);

	/** error is null when the run finished normally. */
	void onCompleted(SpeechError error);

	void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
