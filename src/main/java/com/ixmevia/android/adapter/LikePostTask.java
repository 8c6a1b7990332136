/*
 * Toggles the like on the adapter's currentActionData post for the session user on a worker
 * thread, using the adapter's requestTask. The server's liked flag picks the message: "Y" sends 0,
 * anything else sends 1, and each carries the adapter's holder for the row to update. A non-"0"
 * code or any exception sends 7 with text for LikePostHandler to show.
 */
package com.ixmevia.android.adapter;

import android.os.Message;

import com.ixmevia.android.bean.request.PostLikeRequest;
import com.ixmevia.android.bean.response.PostLikeResponse;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.UserSession;

// 异步任务(in background)
class LikePostTask
  implements Runnable
{
  final PostListAdapter owner;
		
  LikePostTask(PostListAdapter adapter)
  {
    this.owner = adapter;
  }

  @Override
  public void run()
  {
    Message message = new Message();
    try
    {
      PostLikeRequest req = new PostLikeRequest();

      req.map.put("post", this.owner.currentActionData.id);
      req.map.put("user", UserSession.getUserId());

      // The response is kept on the adapter; requestTask is a new CommentSender set on each like
      // click in PostActionClickListener.
      this.owner.likeResponse = (PostLikeResponse) this.owner.requestTask.send(req.map);
      if (this.owner.likeResponse.code.equals("0")) {
        if (this.owner.likeResponse.result.liked.equals("Y"))
        {
          message.obj = this.owner.holder;
          message.what = 0;
          this.owner.messageHandler.sendMessage(message);
        }
        else
        {
          message.obj = this.owner.holder;
          message.what = 1;
          this.owner.messageHandler.sendMessage(message);
        }
      } else {
        // what 7 carries the server's text and closes the like's tip dialog.
        message.obj = this.owner.likeResponse.msg;
        message.what = 7;
        this.owner.messageHandler.sendMessage(message);
      }
    }
    catch (Exception e)
    {
      LogUtil.error("访问数据失败!");
      e.printStackTrace();
      // Every exception, including a null field in the response, ends as a 7 with this fixed text.
      message.obj = "网络请求异常";
      message.what = 7;
      this.owner.messageHandler.sendMessage(message);
    }
  }
}
