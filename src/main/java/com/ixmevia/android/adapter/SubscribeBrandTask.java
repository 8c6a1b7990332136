/*
 * Sends a brand subscription request off the UI thread and reports the outcome to
 * BrandAttentionAdapter's handler as a Message code. The brand id comes from
 * controller.targetBrandId, which SubscribeClickListener3 sets before executing. The response is
 * kept on controller.subscribeResponse so the handler can read its msg. Code 2 means subscribed
 * and 5 not subscribed, both carrying the row holder. Code 1 is a non-zero response code, 4 an
 * HttpException with exception code 0, and 0 another HTTP error or an IOException, with error
 * text.
 */
package com.ixmevia.android.adapter;

import android.os.AsyncTask;
import android.os.Message;

import com.ixmevia.android.api.SubscribeBrandApi;
import com.ixmevia.android.bean.request.SubscribeBrandRequest;
import com.ixmevia.android.bean.response.SubscribeBrandResponse;

import java.io.IOException;
import java.util.HashMap;

class SubscribeBrandTask extends AsyncTask<Void, Void, Void> {
    final SubscribeClickListener3 source;

    SubscribeBrandTask(SubscribeClickListener3 listener) {
        source = listener;
    }

    protected Void subscribeInBackground(Void[] arrayOfVoid) {
        Message message = new Message();
        try {
            source.controller.helper = new SubscribeBrandApi();
            // The instance is discarded; the id goes into the static SubscribeBrandRequest.map,
            // replacing any earlier id.
            new SubscribeBrandRequest();

            HashMap map = SubscribeBrandRequest.map;

            map.put("id", source.controller.targetBrandId);

            source.controller.subscribeResponse = (SubscribeBrandResponse) source.controller.helper
                    .submit(map);

            if (source.controller.subscribeResponse.code.equals("0")) {
                if (source.controller.subscribeResponse.result.subscribed
                        .equals("Y")) {
                    message.what = 2;
                    message.obj = source.holder;
                    source.controller.handler.sendMessage(message);
                } else {
                    message.what = 5;
                    message.obj = source.holder;
                    source.controller.handler.sendMessage(message);
                }
            } else {
                message.what = 1;
                source.controller.handler.sendMessage(message);
            }
        } catch (com.lidroid.xutils.exception.HttpException exception) {
            if (exception.getExceptionCode() == 0) {
                message.what = 4;
                source.controller.handler.sendMessage(message);
            } else {
                message.what = 0;
                message.obj = "网络请求异常";
                source.controller.handler.sendMessage(message);
            }
        } catch (IOException e) {
            // An IOException sends code 0 with the generic error text.
            e.printStackTrace();
            message.what = 0;
            message.obj = "网络请求异常";
            source.controller.handler.sendMessage(message);
        }
        return null;

    }

    /**
     * Runs on the UI thread after the request and does nothing; all results travel through the
     * handler messages.
     */
    protected void onPostResult(Void result) {
    }

    @Override
    protected Void doInBackground(Void[] paramVarArgs) {
        return subscribeInBackground(paramVarArgs);
    }

    @Override
    protected void onPostExecute(Void result) {
        onPostResult(result);
    }
}
