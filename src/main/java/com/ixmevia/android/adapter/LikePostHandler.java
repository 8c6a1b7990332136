/*
 * Applies like and delete results on its looper's thread, keyed by the what codes from
 * LikePostTask and DeletePostTask. Codes 2 to 6 come from a delete and close progressDialog; codes
 * 0, 1 and 7 come from a like and close tipDialog. Like results update both the tapped row's count
 * text and the stored action data. They rely on currentActionData, currentPost and selectedIndex,
 * which PostActionClickListener sets before the task runs.
 */
package com.ixmevia.android.adapter;

import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.viewholder.FilterGridHolder;

// 点赞与删除任务的 Handler (OnUiThread)
class LikePostHandler extends Handler
{
  final PostListAdapter owner;

  LikePostHandler(final PostListAdapter adapter)
  {
    owner = adapter;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
	 case 4:
		 // When showDelete is false, a successful delete only closes the dialog and leaves the
		 // list as it is.
		 owner.progressDialog.dismiss();
	    // 删除成功，按需刷新页面
	    if (owner.showDelete)
	      owner.callback.reloadPosts();
	    break;
	 case 2:
		 owner.progressDialog.dismiss();
		 // 请求异常时提示用户
	     String errorMessageString = (String) message.obj;
	     DialogUtils.showMessage(owner.context, errorMessageString);
	     break; 
	 case 3:
		    owner.progressDialog.dismiss();
		    // 服务器返回错误，显示错误信息
		    owner.confirmDialog = DialogUtils.showMessageDialog(owner.context, owner.deleteResponse.msg, new DismissDialogListener(this));
		    break;  	 
      case 0:
        // 点赞成功后，取消进度条
        owner.tipDialog.dismiss();

        FilterGridHolder holder = (FilterGridHolder)message.obj;
        // 设置点赞数据自增
        holder.countText.setText(""+(Integer.parseInt(owner.currentActionData.likes) + 1));

        // 更新数据源
        owner.currentActionData.likes = ""+(Integer.parseInt(this.owner.currentActionData.likes) + 1);
        owner.currentActionData.liked = "Y";
        // currentActionData is currentPost's actionData, so putting currentPost back carries the
        // new likes and liked values.
        owner.items.set(owner.selectedIndex, owner.currentPost);
        owner.notifyDataSetChanged();
        break;
      case 1:
        // 取消点赞后，取消进度条
        owner.tipDialog.dismiss();

        FilterGridHolder obj = (FilterGridHolder)message.obj;
        // 设置点赞数据自减
        obj.countText.setText(""+(Integer.parseInt(owner.currentActionData.likes) - 1));

        // 更新数据源
        owner.currentActionData.likes = ""+(Integer.parseInt(owner.currentActionData.likes) - 1);
        owner.currentActionData.liked = "N";
        owner.items.set(owner.selectedIndex, owner.currentPost);
        this.owner.notifyDataSetChanged();
        break;
      case 7:
        // 点赞失败，取消进度条并提示
        owner.tipDialog.dismiss();
        DialogUtils.showMessage(owner.context, (String) message.obj);
        break;
      case 5:
        // 没有网络连接，取消进度条
        owner.progressDialog.dismiss();
        break;
      case 6:
        // 连接失败，取消进度条
        owner.progressDialog.dismiss();
        break;
    }
  }
}
