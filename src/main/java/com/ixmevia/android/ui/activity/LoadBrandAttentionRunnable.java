/*
 * Loads the first page of followed brands and reports to the contact-list handler with a code. The
 * codes are 2 for no network, 8 for items, 7 with empty text, 5 for a server error, 4 for a
 * timeout and 6 with text for other failures. The params and the response are stored on the
 * activity, and the handler reads the response back for codes 5 and 8.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.BrandAttentionRequest;
import com.ixmevia.android.bean.response.BrandAttentionResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;

class LoadBrandAttentionRunnable implements Runnable {
    private Message message;
    final ContactListActivity activity;

    LoadBrandAttentionRunnable(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            // A new Message is made for each run, and each path below sends it at most once.
            message = new Message();
            if(!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
                message.what = 2;
                activity.handler.sendMessage(message);
            }else {
                new BrandAttentionRequest();
                activity.brandParams = BrandAttentionRequest.map;
                // The brand request asks for page "1", while the fans, people and mall loaders ask
                // for page "0".
                activity.brandParams.put("page", "1");
                // The response is stored before the message is posted, because the handler's 5 and
                // 8 branches read brandResponse from the activity.
                activity.brandResponse = (BrandAttentionResponse)activity.cacheApi.request(activity.brandParams);
                if (activity.brandResponse.code.equals("0")) {
                    if (activity.brandResponse.result.items.size() == 0) {
                        message.what = 7;
                        message.obj = "您还没有关注过品牌！";
                    } else {
                        message.what = 8;
                    }
                } else {
                    message.what = 5;
                }
                activity.handler.sendMessage(message);
            }
        } catch (com.lidroid.xutils.exception.HttpException e) {
            // code 0 means the request timed out
            if (e.getExceptionCode() == 0) {
                message.what = 4;
                activity.handler.sendMessage(message);
            } else {
                message.what = 6;
                message.obj = "网络请求异常";
                activity.handler.sendMessage(message);
            }
            e.printStackTrace();
        } catch (IOException e) {
            // An IOException posts code 6 with a different literal from the one the HTTP branch
            // uses.
            message.what = 6;
            message.obj = "磁盘读写异常";
            activity.handler.sendMessage(message);
            e.printStackTrace();
        }
    }

}
