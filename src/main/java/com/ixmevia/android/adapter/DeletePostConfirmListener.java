/*
 * Handles the confirm button of a delete prompt. It shows the adapter's progress dialog, closes
 * the prompt, and then compares the adapter's shareUrl with the session user id. On a mismatch it
 * hides the progress dialog again and shows a message. On a match it calls hidePopup on the
 * adapter reached through the DeleteClickListener.
 */
package com.ixmevia.android.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.UserSession;

// 註冊『確認刪除』按鈕的點擊事務
class DeletePostConfirmListener implements View.OnClickListener
{
  final AlertDialog confirmDialog;
  final DeleteClickListener owner;

  DeletePostConfirmListener(final DeleteClickListener listener, AlertDialog dialog)
  {
    this.owner = listener;
    this.confirmDialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    // 显示进度条
    this.owner.owner.progressDialog.show();

    // 关闭当前窗口
    confirmDialog.dismiss();

    // 判断当前用户与 post 的拥有者是否匹配
    if (!this.owner.owner.shareUrl.equals(UserSession.getUserId()))
    {
      // 隐藏进度框
      this.owner.owner.progressDialog.dismiss();

      // 提示身份匹配错误.
      DialogUtils.showMessage(this.owner.owner.context, "无法删除不属于自己的贴子");
      return;
    }

    // 执行删除
    this.owner.owner.hidePopup();
  }
}
