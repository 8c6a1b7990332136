/*
 * Click listener for one post row's action texts, chosen by the clicked view's id. status_txt
 * fills the share grid with the post's content and image and opens the adapter's popupWindow over
 * rootView. count_txt records the post, its actionData and index on the adapter; when logged in it
 * shows tipDialog and calls showPopup. time_txt opens CommentActivity with the post id and liked
 * flag. Logged-out taps on count_txt and time_txt show a LoginDialog instead.
 */
package com.ixmevia.android.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.net.CommentSender;
import com.ixmevia.android.ui.activity.CommentActivity;
import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.UserSession;

// 帖子操作按钮(赞、评论、分享)的点击事件
@SuppressLint({"NewApi"})
class PostActionClickListener
  implements View.OnClickListener
{  
  public int position;
  final PostListAdapter owner;
  
  public PostActionClickListener(PostListAdapter adapter, int position)
  {
    this.owner = adapter;
    this.position = 0;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
	  
    switch (view.getId())
    {
      case R.id.status_txt:
    	// 点击分享按钮
        initShareMenu();
        // 弹出分享菜单
        owner.popupWindow.showAtLocation(owner.rootView, 81, 0, 0);
        break;
      case R.id.count_txt:
        //实例化联网请求任务类
        owner.requestTask = new CommentSender();
        // 获取当前点击的位置
        owner.currentActionData = owner.items.get(position).actionData;
        // These three fields are what LikePostHandler later uses to update the count and put the
        // item back.
        owner.currentPost = owner.items.get(position);
        owner.selectedIndex = position;
        // 判断是否登陆
        if (UserSession.isLoggedIn())
        {
          //“赞”布局点击处理
          initLikeTask(); // 初始化点赞的任务
        }
        else {
      	  // 未登录,显示登陆对话框
          new LoginDialog(owner.context, 0).show();
        }
        break;
      case R.id.time_txt:    	  
    	// 判断是否登陆
        if (UserSession.isLoggedIn())
        {
          Intent intent = new Intent();
          // The post id and liked flag are read from the list at click time, not from the
          // adapter's shared fields.
          intent.putExtra("id", owner.items.get(position).actionData.id);
          intent.putExtra("liked", owner.items.get(position).actionData.liked);
          intent.setClass(AppUtils.getAppContext(), CommentActivity.class);
          AppUtils.startActivityForResultSafely(intent, 7);
        }else {
      	  // 未登录,显示登陆对话框
            new LoginDialog(owner.context, 0).show();  
      }
    }
  }

  // 初始化点赞的任务
  private void initLikeTask()
    {
      // post ID 为空且位置无效时不处理
      if (TextUtils.isEmpty(owner.currentActionData.id) && owner.selectedIndex <= -1)
      {
        return;
      } else {
        // 显示等待进度条，同时将其赋值到成员变量 tipDialog 中
        owner.tipDialog = DialogUtils.createLoadingDialog(owner.context, false);
        owner.tipDialog.show();
        
        // 开始点赞请求
        owner.showPopup();
      }    
  }
  
  // 生成分享菜单
  private void initShareMenu() {
	// 用 keyword 保存被点击分享按钮的 post id
    owner.keyword = owner.items.get(position).actionData.id;
    // 保存当前操作的 actionData
    owner.currentActionData = owner.items.get(position).actionData;
    // 设置分享内容
    owner.shareAdapter.setShareInfo(owner.context, owner.items.get(position).actionData.content,
      owner.items.get(position).actionData.img);
    // 绑定分享适配器
    owner.shareGrid.setAdapter(owner.shareAdapter);
  }
}
