/*
 * AsyncTask that sends the follow toggle for the adapter's targetUserId through its
 * AttentionHelper on a background thread and reports to the adapter's PeopleSubscribeHandler.
 * doInBackground only delegates to subscribeInBackground, and onPostExecute only calls an empty
 * onResult, so all UI work happens in the handler. The task reaches adapter state through the
 * click listener that started it, and that listener's holder rides along in obj for the success
 * codes.
 */
package com.ixmevia.android.adapter;

import android.os.AsyncTask;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.ixmevia.android.bean.request.SubscribeUserRequest;
import com.ixmevia.android.bean.response.SubscribeUserResponse;

import java.io.IOException;

class SubscribeUserTask extends AsyncTask<Void, Object, Void>
{
  final SubscribeUserClickListener owner;

  SubscribeUserTask(SubscribeUserClickListener subListener)
  {
    owner = subListener;
  }

  /**
   * Sends exactly one message for every result but IOException: 2 subscribed, 5 unsubscribed, 1
   * server error, 4 or 0 on HttpException.
   */
  protected Void subscribeInBackground(Void[] params)
  {
    Message message = new Message();
    try
    {
      // 构造请求数据
      SubscribeUserRequest request = new SubscribeUserRequest();

      request.map.put("id", owner.owner.targetUserId);

      // 发送订阅请求
      owner.owner.subscribeResponse = ((SubscribeUserResponse)owner.owner.subscribeHelper.subscribeUser(request.map));
      // Code "0" is success; the server's subscribed flag, not the row's previous state, then
      // picks 2 or 5. The response stays on the adapter for the handler's what 1 text.
      if (owner.owner.subscribeResponse.code.equals("0"))
        if (owner.owner.subscribeResponse.result.subscribed.equals("Y")) {
          // 已订阅
          message.what = 2;
          message.obj = this.owner.holder;
        }
        else {
          // 已取消订阅
          message.what = 5;
          message.obj = this.owner.holder;                    
        } 
      else 
      {
        // 错误提示
    	message.what = 1;
      }
      // 通知 Handler 处理消息
      this.owner.owner.handler.sendMessage(message);
    }
    catch (HttpException e)
    {
      // An exception code of 0 maps to 4, which opens the retry dialog; other codes map to 0 with
      // a fixed text in obj.
      if (e.getExceptionCode() == 0)
      {
        // 网络错误
        message.what = 4;
        this.owner.owner.handler.sendMessage(message);
      }
      else
      {
        // 服务器异常
        message.what = 0;
        message.obj = "网络请求异常";
        this.owner.owner.handler.sendMessage(message);
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }

    return null;
  }

  protected void onResult(Void result)
  {
  }

  @Override
  protected Void doInBackground(Void... params)
  {
    return subscribeInBackground(params);
  }

  @Override
  protected void onPostExecute(Void result)
  {
    onResult(result);
  }
}
