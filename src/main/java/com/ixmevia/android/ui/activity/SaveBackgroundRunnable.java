/*
 * Uploads the saved background file through a new ImageUploader and reports to the background
 * handler. It posts 4 for no network, 2 on success, 1 for a server error, 6 for a timeout and 0
 * with text for other failures. It needs extraPath from the crop thread, and it stores the
 * uploader and the response on the activity for the handler.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.api.ImageUploader;
import com.ixmevia.android.bean.request.CustomProfileRequest;
import com.ixmevia.android.bean.response.CustomProfileResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

class SaveBackgroundRunnable implements Runnable {
    private Message message;
    final DefineBackgroundActivity activity;

    SaveBackgroundRunnable(DefineBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            message = new Message();
            if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
                // Here 4 means no network and 6 means timeout, while the contact-list loaders use
                // 2 and 4 for these.
                message.what = 4;
                activity.handler.sendMessage(message);
            } else {
                activity.profileApi = new ImageUploader();
                new CustomProfileRequest();
                HashMap extraMap = CustomProfileRequest.map;
                extraMap.put("bgimage", activity.extraPath);
                // The map is a static field, so any avatarimage entry left in it is dropped before
                // this upload.
                extraMap.remove("avatarimage");
                activity.profile = (CustomProfileResponse)activity.profileApi.upload(extraMap);
                // The response is stored before posting, because the handler's 1 and 2 branches
                // read profile from the activity.
                if (activity.profile.code.equals("0")) {
                    message.what = 2;
                } else {
                    message.what = 1;
                }
                activity.handler.sendMessage(message);
            }
        } catch (com.lidroid.xutils.exception.HttpException e) {
            // code 0 means the request timed out
            if (e.getExceptionCode() == 0) {
                message.what = 6;
                activity.handler.sendMessage(message);
            } else {
                message.what = 0;
                message.obj = "网络请求异常";
                activity.handler.sendMessage(message);
            }
            e.printStackTrace();
        } catch (IOException e) {
            // IO errors share code 0 and the network-error text with non-timeout HTTP errors.
            message.what = 0;
            message.obj = "网络请求异常";
            activity.handler.sendMessage(message);
            e.printStackTrace();
        }
    }
}
