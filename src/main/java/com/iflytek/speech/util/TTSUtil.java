/*
 * Wraps the iFlytek speech synthesizer for an Activity. init registers the app id, then creates
 * the synthesizer, loads the voice arrays and preferences, and builds a reused toast and an
 * ApkInstaller. It must run before any play or stop call, because those all rely on these fields
 * and on act. Playback either reuses a file already in the speech folder through AudioUtil, or
 * synthesizes the text while the SDK saves the audio to a path chosen per call. Listener callbacks
 * record the buffering and playing percentages and show them in the toast. StopTTS combines the
 * buffering percentage with the last save path to decide whether a partly written file is deleted.
 */
package com.iflytek.speech.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.dfgdhsd.sfdxhf.R;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.speech.audio.AudioUtil;
import com.iflytek.speech.audio.FileUtils;
import com.iflytek.sunflower.FlowerCollector;

public class TTSUtil {
	private static String TAG = "listen";
	// 默认发音人
	private String voicer = "xiaowanzi";
	private String[] mCloudVoicersEntries;
	private String[] mCloudVoicersValue;

	private SpeechSynthesizer mTts;

	// 缓冲进度
	private int mPercentForBuffering = 0;
	// 播放进度
	private int mPercentForPlaying = 0;
	// 引擎类型
	private String mEngineType = SpeechConstant.TYPE_CLOUD;
	public static boolean isloop=false;
	private SharedPreferences mSharedPreferences;
	ApkInstaller mInstaller ;
	private Toast mToast;
    private Activity act;
	public void init(Activity act, String appid) {
		initTTS(act, appid);
	}

	public void init(Activity act) {
		String appid = act.getString(R.string.app_id);
		initTTS(act, appid);
	}

	private void initTTS(Activity act, String appid) {
		this.act=act;
		System.out.println("TTSUtil.initTTS appid:" + appid);
		// The utility that carries the app id is created before the synthesizer, which depends on
		// it.
		SpeechUtility.createUtility(act, SpeechConstant.APPID + "=" + appid);
		// 初始化合成对象
		mTts = SpeechSynthesizer.createSynthesizer(act, mTtsInitListener);

		// 云端发音人名称列表
		mCloudVoicersEntries = act.getResources().getStringArray(
				R.array.voicer_cloud_entries);
		mCloudVoicersValue = act.getResources().getStringArray(
				R.array.voicer_cloud_values);

		mSharedPreferences = act.getSharedPreferences(
				"com.iflytek.setting", Activity.MODE_PRIVATE);
		// One Toast is reused, so each tip replaces the text of the previous one instead of
		// queuing a new toast.
		mToast = Toast.makeText(act, "", Toast.LENGTH_SHORT);
		
		mInstaller = new ApkInstaller(act);
	}

	/**
	 * The result ends with "/", so callers append a file name directly.
	 */
	public static String getYuyinPath() {
		return Environment.getExternalStorageDirectory()
			+ "/ayuyin/";
	}
	
	/**
	 * 停止播放，缓冲未完成时删除不完整的音频文件
	 */
	public void StopTTS(){
		// Buffering 0 deletes nothing; 1 to 89 deletes the file at playpath (stopping at 45%
		// removes it); 90 or more keeps it (stopping at 95% leaves it).
		try{
			mTts.stopSpeaking();	
			if(playpath!=null && playpath.length()>0 ){
				if( mPercentForBuffering>0){
					if(mPercentForBuffering>=90){
						return;
					}
					try {
						FileUtils.delFile(playpath);
					} catch (Exception e) {
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Save path of the latest PlayTTS call; empty until the first one, so StopTTS then deletes
	 * nothing.
	 */
	private String playpath="";
	public void playTTSByURL(String URL) {
		AudioUtil.getDefaultAudioUtil(act).play(URL);
	}
	public void playTTSByPath(String mp3name, String TTSText){
		playTTSByPath(mp3name, TTSText, voicer);
	}
	public void playTTSByPath(String mp3name,String TTSText,String voicername){
		System.out.println("TTSUtil.playTTSByPath:"+mp3name);
	    String folder = TTSUtil.getYuyinPath();
	    System.out.println("TTSUtil.folder:"+folder);
		// The cache check uses only the file name, so a different TTSText under an existing
		// mp3name still plays the old audio.
		if(FileUtils.isFileExist(folder+mp3name)){
			System.out.println("TTSUtil.fileexist playlocal:"+folder);
			AudioUtil.getDefaultAudioUtil(act).playLocal(folder+mp3name);
		}else{
			PlayTTS(mp3name,TTSText,voicername);
		}
	}
	public void PlayTTS(String mp3name, String TTSText) {
		PlayTTS(mp3name, TTSText,voicer);
	}

	public void PlayTTS(String mp3name, String TTSText,String voicername) {
		FlowerCollector.onEvent(act, "tts_play");
		// Reset so that StopTTS does not act on the previous utterance's percentage.
		mPercentForBuffering = 0;
		// setParam clears all parameters and sets the default voice and the tts.wav path;
		// SetVoicer and the TTS_AUDIO_PATH below override both, so they must run after it.
		setParam();
		SetVoicer(voicername);
		// 设置音频保存路径
		String folder = getYuyinPath();
		String newpath = folder + mp3name;
		playpath = newpath;
		System.out.println("...............audio new path="+newpath);
		mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH,
				newpath);

		// A nonzero code starts the installer when the component is missing; any other code is
		// shown in a toast.
		int code = mTts.startSpeaking(TTSText, mTtsListener);
		if (code != ErrorCode.SUCCESS) {
			if (code == ErrorCode.ERROR_COMPONENT_NOT_INSTALLED) {
				// 组件未安装则进行安装
				
				mInstaller.install();
			} else {
				showTip("语音合成失败,错误码: " + code);
			}

		}

	}

	public void PlayTTS(String TTSText) {
		FlowerCollector.onEvent(act, "tts_play");
		mPercentForBuffering = 0;
		setParam();
		// Audio goes to tts.wav as set by setParam, and playpath mirrors that so StopTTS targets
		// the same file.
		playpath = getYuyinPath() + "tts.wav";
		int code = mTts.startSpeaking(TTSText, mTtsListener);
		if (code != ErrorCode.SUCCESS) {
			if (code == ErrorCode.ERROR_COMPONENT_NOT_INSTALLED) {
				// 组件未安装则进行安装
				mInstaller.install();
			} else {
				showTip("语音合成失败,错误码: " + code);
			}

		}

	}

	private void SetVoicer(String voicername) {
		mTts.setParameter(SpeechConstant.VOICE_NAME, voicername);
	}

	private void setParam() {
		// 清空参数
		mTts.setParameter(SpeechConstant.PARAMS, null);
		// 根据合成引擎设置相应参数
		if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
			mTts.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_CLOUD);
			// 设置在线合成发音人
			mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);

			// 设置合成语速
			mTts.setParameter(SpeechConstant.SPEED,
					mSharedPreferences.getString(
							"speed_preference", "70"));
			// 设置合成音调
			mTts.setParameter(SpeechConstant.PITCH,
					mSharedPreferences.getString(
							"pitch_preference", "50"));
			// 设置合成音量
			mTts.setParameter(SpeechConstant.VOLUME,
					mSharedPreferences.getString(
							"volume_preference", "50"));
		} else {
			mTts.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_LOCAL);
			// 设置本地合成发音人为空
			mTts.setParameter(SpeechConstant.VOICE_NAME, "");
		}

		// 设置播放器音频流类型
		mTts.setParameter(
				SpeechConstant.STREAM_TYPE,
				mSharedPreferences.getString("stream_preference",
						"3"));
		// 设置播放合成音频打断音乐播放
		mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");

		// 设置音频保存格式
		mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
		// 设置音频保存路径
		String folder = getYuyinPath();
		String newpath = folder + "tts.wav";
		System.out.println("...............audio path="+newpath);
		mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH,
				newpath);
	}

	/**
	 * 合成回调监听。
	 */
	private SynthesizerListener mTtsListener = new SynthesizerListener() {
		@Override
		public void onSpeakBegin() {
			showTip("开始播放");
		}

		@Override
		public void onSpeakPaused() {
			showTip("暂停播放");
		}

		@Override
		public void onSpeakResumed() {
			showTip("继续播放");
		}

		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos,
				String info) {
			// 合成进度
			mPercentForBuffering = percent;
			showTip(String.format(act.getString(R.string.tts_toast_format),
					mPercentForBuffering, mPercentForPlaying));
		}

		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {
			// 播放进度
			mPercentForPlaying = percent;
			showTip(String.format(act.getString(R.string.tts_toast_format),
					mPercentForBuffering, mPercentForPlaying));
		}

		@Override
		public void onCompleted(SpeechError error) {
			if (error == null) {
				showTip("播放完成");
			} else if (error != null) {
				showTip(error.getPlainDescription(true));
			}
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};

	private void showTip(final String str) {
		mToast.setText(str);
		mToast.show();
	}

	/**
	 * 初始化监听。
	 */
	private InitListener mTtsInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
			Log.d(TAG, "InitListener init() code = " + code);
			// Failure is only shown as a toast; no state changes.
			if (code != ErrorCode.SUCCESS) {
				showTip("初始化失败,错误码：" + code);
			}
		}
	};

}
