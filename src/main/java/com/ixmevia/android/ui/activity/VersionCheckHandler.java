/*
 * Handles the result of the About screen's config fetch. Code 5 closes the loading dialog and
 * stores the phone number from clientConfig. It then shows an update dialog with updateUrl, or a
 * latest-version dialog kept in owner.dialog. Code 6 closes the loading dialog and shows the
 * server's msg.
 */
package com.ixmevia.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.utils.DialogUtils;

class VersionCheckHandler extends Handler {
	final AboutSoda owner;
	VersionCheckHandler(AboutSoda aboutsoda) {
		super();
		owner=aboutsoda;
	}

	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 5:
			owner.loadingDialog.dismiss();
			owner.telephone=owner.clientConfig.result.tel;
			String tmp[]=owner.clientConfig.result.appVer.split("\\.");
			String cur[]=owner.getAppVersion().split("\\.");

			// Only updateFlag decides the dialog: for example 1 opens the update prompt, while 0
			// or a negative value shows the latest-version message.
			boolean flag=(owner.clientConfig.result.updateFlag> 0) ? true : false;
			if (flag){
				//弹出对话框 提示更新
				DialogUtils.showUpdateDialog(owner, "存在新版本", owner.clientConfig.result.updateUrl);
			}else{
				owner.dialog=DialogUtils.showMessageDialog(owner, "当前已经是最新版本!", new DialogDismissListener(this));
			}
			
			break;
		case 6:
			owner.loadingDialog.dismiss();
			DialogUtils.showMessage(owner, owner.clientConfig.msg);
			break;
		}
	}

	
}
