/*
 * Loads the next page of ten nearby users in the background and appends it to SnifferActivity's
 * list on the UI thread. doInBackground keeps the page in pageResponse only when it holds items.
 * onPostExecute appends that page, if there is one, and always notifies the adapter.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;

import com.ixmevia.android.api.FansApi;
import com.ixmevia.android.bean.request.NearbyUsersRequest;
import com.ixmevia.android.bean.response.NearbyUsersResponse;
import com.ixmevia.android.utils.AppUtils;

import java.util.Map;

class NextPageLoadTask extends  AsyncTask<Void, Void, Void>{
    final SnifferActivity activity;
    private NearbyUsersResponse pageResponse;

    NextPageLoadTask(SnifferActivity snifferActivity){

        this.activity=snifferActivity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The page number is advanced before the request is sent and goes back if it fails.
        this.activity.currentPage += 1;
        this.activity.fansApi = new FansApi();
        new NearbyUsersRequest();
        Map map = NearbyUsersRequest.map;
        // With currentPage at 3 before the call, page 4 is requested. Only page and cnt are set,
        // so other keys in the static map keep their last values.
        map.put("page", String.valueOf(this.activity.currentPage));
        map.put("cnt", "10");
        try {
            this.activity.nearbyResponse = ((NearbyUsersResponse)this.activity.fansApi.getNearbyUsers(map));
            // An empty page shows a toast and leaves pageResponse null, so nothing is appended
            // while currentPage stays advanced.
            if (this.activity.nearbyResponse.result.items.size() == 0) {
                AppUtils
                        .showToast("没有更多的数据了!");
            } else {
                this.pageResponse = this.activity.nearbyResponse;
            }

        } catch (Exception exception) {
            this.activity.currentPage -= 1;
            AppUtils
                    .showToast("没有更多的数据了!");
            exception.printStackTrace();
        }
        return null;
    }


    protected void notifyAdapterChanged(Void previousPageView) {
        this.activity.nearbyAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onPostExecute(Void result) {
        if (this.pageResponse != null) {
            this.activity.nearbyUsers.addAll(this.pageResponse.result.items);
        }
        this.notifyAdapterChanged(result);
    }
}
