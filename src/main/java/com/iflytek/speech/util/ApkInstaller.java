package com.iflytek.speech.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Tells the user that the speech component must be installed. Nothing is downloaded.
 */
public class ApkInstaller {
	private Activity mActivity;

	public ApkInstaller(Activity activity) {
		mActivity = activity;
	}

	/**
	 * 弹出提示框，提醒用户先安装语音组件。
	 */
	public void install() {
		// The dialog belongs to mActivity's window, so call install on the UI thread while that
		// activity is alive.
		new AlertDialog.Builder(mActivity)
				.setTitle("提示")
				.setMessage("使用语音功能前需要先安装语音组件。")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}
}
