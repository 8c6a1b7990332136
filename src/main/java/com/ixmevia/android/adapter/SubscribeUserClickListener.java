/*
 * Badge click listener for one followed-user row. It copies its position onto the adapter, creates
 * a fresh progress dialog and AttentionHelper there, and reads the row's userId as targetUserId.
 * Only a non-empty id shows the dialog and starts a SubscribeUserTask, which reaches this state
 * through the listener.
 */
package com.ixmevia.android.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.api.AttentionHelper;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.viewholder.CircleUserHolder;

@SuppressLint({"NewApi"})
class SubscribeUserClickListener
  implements View.OnClickListener
{
  public CircleUserHolder holder;
  public int position;
  final AttentionPeopleAdapter owner;
  
  public SubscribeUserClickListener(AttentionPeopleAdapter adapter, int position, CircleUserHolder holder)
  {
    this.owner = adapter;
    this.position = 0;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public void onClick(View view)
  {
    owner.position = this.position;
    // 创建请求联网的进度条
    this.owner.progressDialog = DialogUtils.createLoadingDialog(this.owner.context, false);
    // 创建请求对象
    this.owner.subscribeHelper = new AttentionHelper();
    this.owner.targetUserId = this.owner.items.get(this.position).userId;
    
    // 显示进度条并发送异步请求
    if (!TextUtils.isEmpty(this.owner.targetUserId))
    {
      this.owner.progressDialog.show();
      new SubscribeUserTask(this).execute(new Void[0]);
    }
  }
}
