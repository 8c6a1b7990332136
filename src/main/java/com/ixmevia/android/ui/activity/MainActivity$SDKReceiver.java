/*
 * Receives the two broadcast actions that MainActivity registers for this receiver, key check
 * failure and network error, and writes a fixed error message to the log for each. Any other
 * action is ignored.
 */
package com.ixmevia.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixmevia.android.utils.LogUtil;

/**
 * 获取key验证失败和网络错误的广播
 */
public class MainActivity$SDKReceiver extends BroadcastReceiver {
	final MainActivity activity;

	public MainActivity$SDKReceiver(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public void onReceive(Context context, Intent intent) {
		String s = intent.getAction();
		if (s
				.equals("permission check error")) {
			LogUtil.error("key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
		} else if (s
				.equals("network error")) {
			LogUtil.error("网络错误");
		}
	}
}
