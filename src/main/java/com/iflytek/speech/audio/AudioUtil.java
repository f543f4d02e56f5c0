/*
 * Plays speech audio from the local speech folder with one MediaPlayer, downloading the file first
 * when no copy is cached. play maps a URL to the folder plus the URL's last path segment. On a hit
 * it calls playLocal; on a miss it shows a wait toast and passes the URL to AudioDownUtil.Down
 * with this instance's handler, which calls playLocal once message 1024 brings the saved path.
 */
package com.iflytek.speech.audio;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.iflytek.speech.util.TTSUtil;

import java.io.IOException;

public class AudioUtil {
	private static AudioUtil audioUtil;
	Activity activity;

	private AudioUtil() {

	}

	/**
	 * One instance; it keeps the Activity of the latest call.
	 */
	public static AudioUtil getDefaultAudioUtil(Activity act) {
		if (audioUtil == null) {
			audioUtil = new AudioUtil();
		}
		audioUtil.activity = act;
		return audioUtil;
	}

	public void stop() {
		if (player != null) {
			player.stop();
		}
	}

	/**
	 * Returns the text after the last '/', so "a/b.mp3" gives "b.mp3"; a string with no slash
	 * gives "", which play then joins to the bare folder path.
	 */
	public static String getFileNmae(String OriUrl) {
		String fileName = "";

		// 获得文件名
		int start = OriUrl.lastIndexOf("/");
		if (start > -1) {
			fileName = OriUrl.substring(start + 1);
		}

		return fileName;
	}

	private MediaPlayer player = null;

	public void playLocal(String audiopath) {
		System.out.println("playLocal:"+audiopath);
		// Releasing the previous player first keeps only one active at a time, so a new clip cuts
		// off the one still playing.
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
		// Failures here and in prepare are only printed, and start is still called afterwards.
		try {
			player.setDataSource(audiopath);
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			player.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		player.start();
		
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			public void onCompletion(MediaPlayer mp) {
				try {
					mp.reset();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void play(String audiourl) {
		String fileNmae = getFileNmae(audiourl);
		String folder = TTSUtil.getYuyinPath();
		String audiopath = folder + fileNmae;
		if (FileUtils.isFileExist(audiopath)) {
			playLocal(audiopath);
		} else {
			Toast.makeText(activity, "请稍候...", Toast.LENGTH_LONG).show();
			AudioDownUtil.Down(audiourl, handler);
		}
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1024) {
				String playpath = (String) msg.getData().get("result");
				playLocal(playpath);
			}
		}

	};
}
