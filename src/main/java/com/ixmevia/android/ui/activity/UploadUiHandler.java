/*
 * Maps message codes to UI actions on ChangeMyselfImageActivity. Code 6 shows a timeout dialog,
 * and 7 stores uploadName as the avatar preference and finishes with result 2. Codes 4 and 8 show
 * fixed text and server text, and 0 shows message.obj.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.PrefsUtil;

class UploadUiHandler extends  Handler{
final ChangeMyselfImageActivity activity;

  UploadUiHandler(ChangeMyselfImageActivity changeMyselfImageActivity){
    this.activity=changeMyselfImageActivity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 6:
        // The timeout dialog opens only while the activity's isAlive flag is set; its dialog
        // reference is kept in timeoutDialog.
        if (this.activity.isAlive) {
          this.activity.timeoutDialog = DialogUtils.showMessageDialog(this.activity, "连接超时，请稍候重试!",
              new DialogDismissListener2(this));
        }
      return;
      case 7:
        this.activity.popupWindow.dismiss();
        PrefsUtil.putString(this.activity, "avatar",
            this.activity.uploadName);
        Intent intent = new Intent();
        this.activity.setResult(2, intent);
        this.activity.finish();
        return;
      case 4:
        DialogUtils.showMessage(this.activity, "网络连接已经断开，请稍候重试 !");
      return;
      case 8:
        DialogUtils.showMessage(this.activity,
            this.activity.updateResponse.msg);
      return;
      default:
        return;

      case 0:
        DialogUtils.showMessage(this.activity, (String) msg.obj);
    }
  }

}
