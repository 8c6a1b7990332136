/*
 * Click listener on one plaza row's count. It records the row's plaza and index on the
 * PlazaAdapter. With a logged-in session it shows a loading dialog and runs SubscribeMallRunnable
 * on the TaskExecutor with a fresh Message; otherwise it opens a LoginDialog.
 */
package com.ixmevia.android.adapter;

import android.os.Message;
import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.UserSession;
import com.ixmevia.android.viewholder.ImageTextPairHolder;

class PlazaSubscribeClickListener
  implements View.OnClickListener
{  
  ImageTextPairHolder holder;  
  final PlazaAdapter owner;
  private int position;

  public PlazaSubscribeClickListener(PlazaAdapter adapter, int position, ImageTextPairHolder imageTextPairHolder)
  {
    this.owner = adapter;
    this.position = position;
    this.holder = imageTextPairHolder;
  }

  @Override
  public void onClick(View view)
  {
    // Only list_item_mall_post_nums is handled; clicks from any other view do nothing.
    switch (view.getId())
    {
      case R.id.list_item_mall_post_nums:
    	// 记录点击的位置
        owner.currentPlaza = owner.items.get(this.position);
        owner.selectedIndex = position;
        // 判断登陆
        if (UserSession.isLoggedIn())
        {
          // 显示等待进度条
          owner.progressDialog = DialogUtils.createLoadingDialog(owner.context, false);
          // Stored on the adapter so PlazaSubscribeHandler can dismiss it when the result arrives.
          owner.progressDialog.show();
          // 发送异步网络请求
          Message message = new Message();
          
          // 商城订阅
          TaskExecutor
            .getInstance().execute(new SubscribeMallRunnable(this, message));
        }
        else
        {
          // 显示登陆框
          new LoginDialog(owner.context, 10).show();
        }
        break;
    }
  }
}
