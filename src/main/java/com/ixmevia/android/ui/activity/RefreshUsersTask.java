/*
 * Reloads page 1 of ten nearby users in the background; on the UI thread it replaces
 * SnifferActivity's list and notifies the adapter. currentPage is reset to 1 first, so
 * NextPageLoadTask continues from page 2.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;

import com.ixmevia.android.api.FansApi;
import com.ixmevia.android.bean.request.NearbyUsersRequest;
import com.ixmevia.android.bean.response.NearbyUsersResponse;
import com.ixmevia.android.utils.AppUtils;

import java.util.HashMap;
import java.util.List;

class RefreshUsersTask extends AsyncTask<String, Void, Void>{
  final SnifferActivity activity;
  private List<NearbyUsersResponse.User> loadedItems;

  RefreshUsersTask(SnifferActivity activity){
    this.activity=activity;
  }

  @Override
  protected Void doInBackground(String... params) {
    this.activity.currentPage = 1;
    this.activity.fansApi = new FansApi();
    new NearbyUsersRequest();
    HashMap map = NearbyUsersRequest.map;
    // Only page and cnt are set in the static map; other keys keep their last values.
    map.put("page", "1");
    map.put("cnt", "10");
    try
    {
      this.activity.nearbyResponse = ((NearbyUsersResponse)this.activity.fansApi.getNearbyUsers(map));
      // The list is replaced on the UI thread only after the response arrives. If the request throws,
      // the old list stays.
      this.loadedItems = this.activity.nearbyResponse.result.items;
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return null;
  }


  /**
   * Called from onPostExecute. The toast shows and the adapter is notified even when the request
   * failed and loadedItems stayed null.
   */
  protected void onRefreshFinished(Void previousPageView) {
    AppUtils.showToast("已经是最新了!");
    if (this.loadedItems != null) {
      this.activity.nearbyUsers.clear();
      this.activity.nearbyUsers.addAll(this.loadedItems);
    }
    this.activity.nearbyAdapter.notifyDataSetChanged();
  }


  @Override
  protected void onPostExecute(Void result) {
    onRefreshFinished(result);
  }
}
