/*
 * Turns the city-list reply into a page state for the city picker. A successful reply is parsed
 * with Gson, and its items are stored on activity.cities. The callback then posts SUCCESS or EMPTY
 * to the activity's pager view. Failures post ERROR with a message in the bundle. A body that
 * fails to parse, or that parses to nothing, goes through onFailure, so the pager shows the error
 * state for it.
 */
package com.ixmevia.android.ui.activity;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixmevia.android.bean.response.CityListResponse;
import com.ixmevia.android.fragment.DialogPagerState;
import com.ixmevia.android.net.ResponseCallback;
import com.ixmevia.android.utils.LogUtil;

class CityListCallback
        implements ResponseCallback {

    final SelectCityActivity activity;

    CityListCallback(SelectCityActivity selectcityactivity) {
        activity = selectcityactivity;
    }

    @Override
    public void onFailure(String s, String s1) {
        Message message = new Message();
        message.obj = DialogPagerState.ERROR;
        Bundle bundle = new Bundle();
        // The failure text travels under the "error" key of the message data, for the pager to
        // read when it shows the error state.
        bundle.putString("error", s1);
        message.setData(bundle);
        activity.pagerView.sendMessage(message);
    }

    @Override
    public void onSuccess(String s, String s1) {
        Message message;
        try {
            CityListResponse citylistresponse = (CityListResponse) (new Gson()).fromJson(s1,
                    CityListResponse.class);
            // A null response or a null result means the body parsed but carried nothing usable,
            // so it counts as a failure rather than an empty list.
            if (citylistresponse == null || citylistresponse.result == null) {
                onFailure(s, "请确认网络连接正常！");
                return;
            }
            activity.cities = citylistresponse.result.items;
            message = new Message();
            // Null and zero-size lists both give EMPTY: an items array of length 0 shows the empty
            // page, while a single city gives SUCCESS.
            if (activity.cities == null || activity.cities.size() == 0)
                message.obj = DialogPagerState.EMPTY;
            else
                message.obj = DialogPagerState.SUCCESS;
            activity.pagerView.sendMessage(message);
        } catch (JsonSyntaxException e) {
            onFailure(s, "请确认网络连接正常！");
            LogUtil.error("异常" + e.getMessage());
        }
    }
}
