/*
 * Base for plain Activity screens that receive network responses. onCreate builds the view through
 * createContentView, and isRunning turns false in onDestroy. handleMessage shows a dialog for
 * message code 2 when the message payload has non-empty text.
 */
package com.ixmevia.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.net.ResponseCallback;
import com.ixmevia.android.utils.DialogUtils;

public abstract class BaseNetConnectActivity extends Activity implements
    ResponseCallback {

  protected String className = BaseNetConnectActivity.class.getSimpleName();
  protected boolean isRunning = true;

  private ActivityMessageHandler handler = new ActivityMessageHandler(this);

  protected abstract View createContentView();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    createContentView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    isRunning = false;
  }

  final void handleMessage(Message msg) {
    switch (msg.what) {
    case 2:
      // A null obj, or one whose toString is empty, shows nothing. Every code other than 2 is
      // ignored.
      if (msg.obj != null && msg.obj.toString().length() > 0) {
    	  DialogUtils.showMessage(this,msg.obj.toString());
      }

      break;
    default:

      break;
    }
  }

}
