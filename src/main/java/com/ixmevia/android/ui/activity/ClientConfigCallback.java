/*
 * Handles the client configuration reply for MainActivity. On result code "0" it saves tel,
 * updateUrl and appVer into preferences and shows an update dialog when updateFlag is above zero.
 * Malformed JSON and failed requests write nothing.
 */
package com.ixmevia.android.ui.activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixmevia.android.bean.response.ClientConfigResponse;
import com.ixmevia.android.net.ResponseCallback;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.PrefsUtil;

class ClientConfigCallback implements ResponseCallback {

	final MainActivity activity;

	ClientConfigCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String method, String resultJson) {
		try {
			Gson gson = new Gson();
			activity.clientConfigResponse = gson.fromJson(resultJson, ClientConfigResponse.class);
			// The null check covers an empty reply body, for which Gson returns null instead of
			// throwing.
			if (activity.clientConfigResponse != null && activity.clientConfigResponse.code.equals("0")) {
				PrefsUtil.putString(activity, "tel", activity.clientConfigResponse.result.tel);
				PrefsUtil.putString(activity, "updateUrl", activity.clientConfigResponse.result.updateUrl);
				PrefsUtil.putString(activity, "appVer", activity.clientConfigResponse.result.appVer);
				// Any positive flag counts, so 1 or 2 both show the dialog, while 0 or a negative
				// value does not.
				boolean newUp = activity.clientConfigResponse.result.updateFlag > 0 ? true : false;
				if (newUp) {
					DialogUtils.showUpdateDialog(activity, "存在新版本", activity.clientConfigResponse.result.updateUrl);
				}
			}
		} catch (JsonSyntaxException e) {

		}

	}

	@Override
	public void onFailure(String method, String resultJson) {

	}
}
