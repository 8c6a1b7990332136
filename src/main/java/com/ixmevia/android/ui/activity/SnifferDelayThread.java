/*
 * Waits four seconds on its own thread, then sends empty message 8 to the SnifferActivity handler
 * reached through the animation listener.
 */
package com.ixmevia.android.ui.activity;

import android.os.SystemClock;

class SnifferDelayThread extends  Thread{
  final SnifferAnimationListener holder;

/**搜索4s延迟 进程*/
  SnifferDelayThread(SnifferAnimationListener listener){
    this.holder=listener;
  }

  @Override
  public void run() {
    SystemClock.sleep(4000);	//延迟4秒之后，才开始去更新界面
    /**发送一个消息 可以更新界面了 */
    holder.activity.handler.sendEmptyMessage(8);
  }

}
