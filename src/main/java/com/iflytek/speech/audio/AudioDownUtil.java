/*
 * Fetches remote audio on a background AsyncTask and saves it in the speech folder, naming the
 * file after the text that follows the URL's last slash. Down stores the caller's Handler and
 * starts the task. DownII streams the HTTP body to disk and, only when that succeeds, sends
 * message 1024 with the saved path in its Bundle under "result". AudioUtil.play calls Down on a
 * cache miss, and its handler plays that path.
 */
package com.iflytek.speech.audio;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.iflytek.speech.util.TTSUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an audio file into the folder from TTSUtil.getYuyinPath() and tells the caller's
 * Handler when it is saved. State is static, so each call replaces the previous handler.
 */
public class AudioDownUtil {
	private static File updateFile;
	private static Handler handler;
	public static boolean downIng = false;

	public static void Down(final String urlstr,Handler handler) {
		AudioDownUtil.handler = handler;
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					// Any failure is only printed, and the task still returns true, so no message
					// reaches the handler and the caller never hears of the failure.
					DownII(urlstr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}

			@Override
			protected void onPostExecute(Boolean result) {

			}
		}.execute();
	}

	private static void DownII(String urlstr) throws Exception {
	    String folder = TTSUtil.getYuyinPath();
		// The naming rule matches AudioUtil.play's lookup, so a URL ending in /a/b.mp3 is saved as
		// b.mp3 and is found there on the next request.
		String fileNmae = AudioUtil.getFileNmae(urlstr);
		String filepath = folder + fileNmae;
		FileOutputStream output = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			new File(folder).mkdirs();
			updateFile = new File(folder, fileNmae);
			System.out.println("down:"+updateFile.getAbsolutePath());
			HttpURLConnection conn = null;
			InputStream is = null;
			try {
				conn = (HttpURLConnection) new URL(urlstr)
						.openConnection();
				conn.setRequestProperty("User-Agent", "PacificHttpClient");
				conn.setConnectTimeout(10 * 1000);
				conn.setReadTimeout(20 * 1000);
				conn.getContentLength();
				if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
					throw new Exception("fail!");
				} else {
					is = conn.getInputStream();
				}
				output = new FileOutputStream(updateFile, false);
				byte buffer[] = new byte[4096];
				int readsize = 0;
				// The first pass writes zero bytes; each later pass writes what the previous read
				// returned, and the loop ends when read returns -1 at end of stream.
				do {
					output.write(buffer, 0, readsize);
					readsize = is.read(buffer);
				} while (readsize > 0);
			} catch (Exception e) {
				// A broken download is not left behind as a cached file.
				if (output != null) {
					updateFile.delete();
				}
				throw e;
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
				if (is != null) {
					is.close();
				}
				if (output != null) {
					output.close();
				}
			}

			// 下载完成后通知播放
			downIng = false;
			Message ms = handler.obtainMessage();
			ms.what = 1024;
			Bundle data = new Bundle();
			data.putString("result", filepath);
			ms.setData(data);
			ms.sendToTarget();
		}
	}
}
