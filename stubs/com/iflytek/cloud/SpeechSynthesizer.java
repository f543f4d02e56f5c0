// Stand-in for the speech SDK's class com.iflytek.cloud.SpeechSynthesizer:
// a plain replacement so the app's code runs; not the vendor's code.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/**
 * "Synthesizes" text as a plain tone written to a WAV file (16 kHz, mono, 16-bit PCM), 0.1 s per
 * character. Every step runs as its own Runnable on the main looper: begin, 10 file chunks with
 * buffer progress, 10 play progress steps, then completion.
 */
public class SpeechSynthesizer {
	private static final String TAG = "SpeechSynthesizer";
	private static final int SAMPLE_RATE = 16000;
	private static final int SAMPLES_PER_CHAR = SAMPLE_RATE / 10;
	private static final int CHUNKS = 10;
	private static final int HEADER_SIZE = 44;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Map<String, String> mParams = new HashMap<String, String>();

	private SpeechSynthesizer() {
	}

	/**
	 * Creates a synthesizer; the listener is told onInit(SUCCESS) later on the main looper.
	 */
	public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
		SpeechSynthesizer synthesizer = new SpeechSynthesizer();
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onInit(ErrorCode.SUCCESS);
				}
			});
		}
		return synthesizer;
	}

	/**
	 * Keeps a parameter. PARAMS with a null value clears all; another key with null removes it.
	 */
	public void setParameter(String key, String value) {
		if (SpeechConstant.PARAMS.equals(key) && value == null) {
			mParams.clear();
		} else if (value == null) {
			mParams.remove(key);
		} else {
			mParams.put(key, value);
		}
	}

	/**
	 * Starts a run and returns SUCCESS, or ERROR_EMPTY_UTTERANCE for null or empty text. A run
	 * still in progress is stopped first. Parameters are read now; later changes don't affect it.
	 */
	public int startSpeaking(final String text, final SynthesizerListener listener) {
		if (text == null || text.length() == 0) {
			return ErrorCode.ERROR_EMPTY_UTTERANCE;
		}
		stopSpeaking();
		final String path = mParams.get(SpeechConstant.TTS_AUDIO_PATH);
		final int totalSamples = text.length() * SAMPLES_PER_CHAR;
		// volume 0..100 scales the amplitude, pitch 0..100 sets the tone's frequency
		final int amplitude = 16000 * intParam(SpeechConstant.VOLUME, 50) / 100;
		final int frequency = 200 + 4 * intParam(SpeechConstant.PITCH, 50);
		final int len = text.length();

		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onSpeakBegin();
				}
			}
		});
		for (int i = 0; i < CHUNKS; i++) {
			final int chunk = i;
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					int from = (int) ((long) totalSamples * chunk / CHUNKS);
					int to = (int) ((long) totalSamples * (chunk + 1) / CHUNKS);
					if (path != null && path.length() > 0) {
						try {
							writeChunk(path, chunk == 0, from, to, amplitude, frequency);
						} catch (IOException e) {
							Log.e(TAG, "cannot write " + path, e);
							stopSpeaking();
							if (listener != null) {
								listener.onCompleted(new SpeechError(ErrorCode.ERROR_FILE_ACCESS,
										"音频文件写入失败"));
							}
							return;
						}
					}
					int percent = (chunk + 1) * 100 / CHUNKS;
					if (listener != null) {
						listener.onBufferProgress(percent, 0, len * percent / 100, null);
					}
				}
			});
		}
		for (int i = 1; i <= CHUNKS; i++) {
			final int percent = i * 100 / CHUNKS;
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onSpeakProgress(percent, 0, len * percent / 100);
					}
				}
			});
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onCompleted(null);
				}
			}
		});
		return ErrorCode.SUCCESS;
	}

	/**
	 * Cancels the remaining steps; the audio file is left as it is.
	 */
	public void stopSpeaking() {
		mHandler.removeCallbacksAndMessages(null);
	}

	private int intParam(String key, int def) {
		int value;
		try {
			value = Integer.parseInt(mParams.get(key).trim());
		} catch (Exception e) {
			value = def;
		}
		return Math.max(0, Math.min(100, value));
	}

	/**
	 * Appends samples [from, to) of the tone and rewrites the header for the data written so far.
	 * The first chunk creates the parent folder and starts a new file.
	 */
	private static void writeChunk(String path, boolean first, int from, int to, int amplitude,
			int frequency) throws IOException {
		File file = new File(path);
		if (first) {
			File parent = file.getParentFile();
			if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
				throw new IOException("cannot create folder " + parent);
			}
		}
		RandomAccessFile out = new RandomAccessFile(file, "rw");
		try {
			if (first) {
				out.setLength(0);
			}
			byte[] data = new byte[(to - from) * 2];
			for (int n = from; n < to; n++) {
				int s = (int) (amplitude * Math.sin(2 * Math.PI * frequency * n / SAMPLE_RATE));
				data[(n - from) * 2] = (byte) s;
				data[(n - from) * 2 + 1] = (byte) (s >> 8);
			}
			int dataSize = to * 2;
			out.seek(HEADER_SIZE + from * 2L);
			out.write(data);
			out.seek(0);
			out.write(header(dataSize));
		} finally {
			out.close();
		}
	}

	private static byte[] header(int dataSize) {
		byte[] h = new byte[HEADER_SIZE];
		putText(h, 0, "RIFF");
		putInt(h, 4, 36 + dataSize);
		putText(h, 8, "WAVE");
		putText(h, 12, "fmt ");
		putInt(h, 16, 16);
		putShort(h, 20, 1); // PCM
		putShort(h, 22, 1); // mono
		putInt(h, 24, SAMPLE_RATE);
		putInt(h, 28, SAMPLE_RATE * 2); // byte rate
		putShort(h, 32, 2); // block align
		putShort(h, 34, 16); // bits per sample
		putText(h, 36, "data");
		putInt(h, 40, dataSize);
		return h;
	}

	private static void putText(byte[] b, int at, String s) {
		for (int i = 0; i < 4; i++) {
			b[at + i] = (byte) s.charAt(i);
		}
	}

	private static void putShort(byte[] b, int at, int v) {
		b[at] = (byte) v;
		b[at + 1] = (byte) (v >> 8);
	}

	private static void putInt(byte[] b, int at, int v) {
		putShort(b, at, v);
		putShort(b, at + 2, v >> 16);
	}
}
