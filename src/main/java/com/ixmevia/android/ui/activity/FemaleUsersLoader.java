/*
 * Runs off the UI thread to fetch the first page of ten nearby users with sex F and reports the
 * outcome to SnifferActivity's handler as a Message code. The response and user list are written
 * straight into the activity's fields before the message is sent, so the handler reads them from
 * there.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.api.FansApi;
import com.ixmevia.android.bean.request.NearbyUsersRequest;
import com.ixmevia.android.bean.response.NearbyUsersResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

class FemaleUsersLoader  implements Runnable{
  final SnifferActivity activity;
  /**女性用户信息*/
  FemaleUsersLoader(SnifferActivity activity){
      this.activity=activity;
  }

  /**
   * Holds the message built by the latest run; each run sends it at most once.
   */
  Message message;

  @Override
  public void run() {
    this.message = new Message();
    try {
      // Without a network the request is skipped and only code 4 is sent.
      if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
        this.message.what = 4;
        this.activity.handler.sendMessage(this.message);
      }else{
        this.activity.fansApi = new FansApi();
        new NearbyUsersRequest();
        // The request parameters live in a static map on NearbyUsersRequest, so these three keys
        // overwrite earlier values and other keys keep theirs.
        HashMap map = NearbyUsersRequest.map;
        map.put("page", "0");
        map.put("cnt", "10");
        map.put("sex", "F"); //固定搜索女性用户
        this.activity.nearbyResponse = ((NearbyUsersResponse)this.activity.fansApi.getNearbyUsers(map));
        // A code of "0" stores the items and sends 2; any other code sends 3 and leaves the list
        // unchanged.
        if (((NearbyUsersResponse)this.activity.nearbyResponse).code.equals("0")) {
          this.activity.nearbyUsers = ((NearbyUsersResponse)this.activity.nearbyResponse).result.items;
          this.message.what = 2;
        } else {
          this.message.what = 3;
        }
        this.activity.handler.sendMessage(this.message);
      }
    } catch (com.lidroid.xutils.exception.HttpException requestException)
    {
      // requestException.getExceptionCode() equal to 0 sends message 7. Any other value sends message 0 with text
      // for display.
      if (requestException.getExceptionCode() == 0)
      {
        this.message.what = 7;
        this.activity.handler.sendMessage(this.message);
      }
      else {
        this.message.what = 0;
        this.message.obj = "网络请求异常";
        this.activity.handler.sendMessage(this.message);
      }
      requestException.printStackTrace();
      return;
    } catch (IOException ioException) {
      // An I/O failure is reported like a non-zero HTTP failure, as code 0 with display text.
      this.message.what = 0;
      this.message.obj = "网络请求异常";
      this.activity.handler.sendMessage(this.message);
      ioException.printStackTrace();
    }

  }


}
