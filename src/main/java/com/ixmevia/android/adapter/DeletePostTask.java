/*
 * Runs on a worker thread to delete the post whose id the adapter holds in keyword, and reports
 * the outcome to the adapter's messageHandler as a what code: 5 no network, 4 deleted, 3 server
 * error code, 2 HTTP error with text, 6 connection failure. The response is stored on the adapter
 * before the message is sent, so LikePostHandler can read its msg for code 3.
 */
package com.ixmevia.android.adapter;

import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.ixmevia.android.net.PostDeleteApi;
import com.ixmevia.android.bean.request.PostDeleteRequest;
import com.ixmevia.android.bean.response.PostDeleteResponse;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;

// 异步任务(in background),发送 Request 数据包
class DeletePostTask
  implements Runnable
{
  /**
   * Created fresh inside run, so each execution sends its own Message and exactly one branch sends
   * it.
   */
  private Message message;
  final PostListAdapter owner;

  DeletePostTask(PostListAdapter adapter)
  {
    this.owner = adapter;
  }

  @Override
  public void run()
  {
	  // 向服务器发送请求之前先验证网络是否连接
    try
    {
      message = new Message();
      if (!DeviceUtil.isNetworkAvailable(owner.context))
      {
        // 没有网络连接,通知 UI
        message.what = 5;
        owner.messageHandler.sendMessage(message);        
      }
      else
      {
    	
        // 构造请求数据
        PostDeleteRequest request = new PostDeleteRequest();

        request.map.put("id", owner.keyword);

        // 发送删除请求
        PostDeleteApi helper = new PostDeleteApi();

        // Any code other than "0" is treated as a server-side failure.
        owner.deleteResponse = (PostDeleteResponse)helper.request(request.map);
        // 判断删除是否成功
        if (owner.deleteResponse.code.equals("0"))
        {
          // 删除成功
          message.what = 4;
          
        }
        else
        {
          // 服务器返回错误
        	message.what = 3;
        }
        // 返回结果,通知 UI
        owner.messageHandler.sendMessage(message);

      }
    }
    catch (HttpException e)
    {
    	
      // An exception code of 0 counts as a connection failure (6); any other code reports 2 with a
      // fixed text in obj.
      if (e.getExceptionCode() == 0)
      {
        // 网络错误
        message.what = 6;
        owner.messageHandler.sendMessage(message);
      }
      else
      {
        // 服务器抛出异常
        message.what = 2;
        message.obj = "网络请求异常";
        owner.messageHandler.sendMessage(message);
      }
    }
    catch (IOException e)
    {
      // Failures in the request itself are reported like a connection failure.
      e.printStackTrace();
      // 网络错误
      message.what = 6;
      owner.messageHandler.sendMessage(message);
    }
  }
}
