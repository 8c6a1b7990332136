/*
 * Button listener that dismisses the confirmDialog LikePostHandler stores on PostListAdapter when
 * a delete returns a server error.
 */
package com.ixmevia.android.adapter;

import android.view.View;

// 关闭错误提示对话框
class DismissDialogListener
  implements View.OnClickListener
{
  final LikePostHandler owner;

  DismissDialogListener(LikePostHandler handler)
  {
    this.owner = handler;
  }

  @Override
  public void onClick(View view)
  {
    owner.owner.confirmDialog.dismiss();
  }
}
