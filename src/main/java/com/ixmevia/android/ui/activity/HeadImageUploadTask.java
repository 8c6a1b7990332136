/*
 * Uploads the saved head image at extraPath as the avatar on a worker thread. It reports 4 without
 * network, 2 on reply code "0", 1 otherwise, and 6 or 0 on HTTP errors. extraPath must already
 * hold the saved file path, which UploadBackgroundThread sets.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.api.ImageUploader;
import com.ixmevia.android.bean.request.CustomProfileRequest;
import com.ixmevia.android.bean.response.CustomProfileResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.UserSession;

import java.io.IOException;
import java.util.HashMap;

class HeadImageUploadTask implements Runnable
{

    private Message message;
    final DefineHeadImageActivity activity;

    HeadImageUploadTask(DefineHeadImageActivity headimageactivity)
    {
        
        super();
        activity = headimageactivity;
    }

    @Override
    public void run()
    {
	try {
	    message = new Message();
	    if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
		message.what = 4;
		activity.handler.sendMessage(message);
	    } else {
		// A new uploader is created for each run and kept on the activity as profileApi.
		activity.profileApi = new ImageUploader();
		new CustomProfileRequest();
		HashMap<String, String> map = CustomProfileRequest.map;
		map.put("avatarimage", activity.extraPath);
		// bgimage is removed from the shared static map so a path left by an earlier call is not
		// sent with the avatar.
		map.remove("bgimage");
		activity.profile = ((CustomProfileResponse) activity.profileApi
			.upload(map));
		if (activity.profile.code.equals("0")) {

		LogUtil.error("修改："
			+ CustomProfileRequest.map+"   sex:"+ UserSession.getSex());
		    message.what = 2;
		} else {
		    message.what = 1;
		}
		activity.handler.sendMessage(message);
	    }
	} catch (com.lidroid.xutils.exception.HttpException apiexception) {
	    // Exception code 0 is sent as code 6, and other codes as code 0 with an error text.
	    if (apiexception.getExceptionCode() == 0) {
		message.what = 6;
		activity.handler.sendMessage(message);
	    } else {
		message.what = 0;
		message.obj = "网络请求异常";
		activity.handler.sendMessage(message);
	    }
	  
	    apiexception.printStackTrace();
	} catch (IOException ioexception) {
	    // An IOException is reported as code 0 with an error text in obj.
	    message.what = 0;
	    message.obj = "网络请求异常";
	    activity.handler.sendMessage(message);
	    ioexception.printStackTrace();
	}
    }
}
