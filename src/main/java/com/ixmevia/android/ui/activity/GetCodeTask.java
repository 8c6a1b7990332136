/*
 * Requests a verification code for newMobile off the UI thread, then reacts on the UI thread. The
 * background step fills the request map with mobile, uid, sid and type "B" and stores the reply in
 * getCodeResponse. On any exception it clears that reply and sends message 1 to timerHandler.
 * onPostExecute starts a countdown when the code is "0"; otherwise it shows the server's message.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;

import com.ixmevia.android.bean.request.GetCodeRequest;
import com.ixmevia.android.bean.response.GetCodeResponse;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.UserSession;

import java.util.HashMap;

class GetCodeTask extends AsyncTask<Void, Void, Void> {
	final ModifiedPhoneNumber phoneNumberActivity;

	GetCodeTask(ModifiedPhoneNumber modifiedphonenumber) {
		super();
		this.phoneNumberActivity = modifiedphonenumber;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			GetCodeRequest codeRequest=new GetCodeRequest();
			// The map is a static field of GetCodeRequest, so these puts overwrite whatever keys
			// an earlier request left there.
			HashMap<String, String> map=GetCodeRequest.map;
			map.put("mobile", phoneNumberActivity.newMobile);
			map.put("uid", UserSession.getUserId());
			map.put("sid", UserSession.getSessionId());
			map.put("type", "B");
			phoneNumberActivity.getCodeResponse = (GetCodeResponse) phoneNumberActivity.codeRequester.request(map);
		} catch (Exception e) {
			phoneNumberActivity.getCodeResponse = null;
			phoneNumberActivity.timerHandler.sendEmptyMessage(1);
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// If the request threw, getCodeResponse is null and the error handler has already been
		// notified.
		if (phoneNumberActivity.getCodeResponse == null) {
			return;
		}
		if (phoneNumberActivity.getCodeResponse.code.equals("0")) {
			phoneNumberActivity.progressDialog.dismiss();
			// 60 * 1000 gives 60000 ms, matching the 60 that CodeCountDownTimer resets
			// countdownSeconds to.
			phoneNumberActivity.startCountdown(60 * 1000);
		} else {
			phoneNumberActivity.progressDialog.dismiss();
			DialogUtils.showMessage(phoneNumberActivity, phoneNumberActivity.getCodeResponse.msg);
		}
		LogUtil.debug("onPostExecute");
	}
}
