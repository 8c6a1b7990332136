/*
 * Applies a plaza subscribe result on the adapter's thread. what 0 marks the plaza at
 * selectedIndex unsubscribed and decrements its count; what 1 marks it subscribed, increments the
 * count and plays a like animation on the row's badge and count. Both close the progress dialog,
 * write the new count into the holder in obj and refresh the list; other codes are ignored.
 */
package com.ixmevia.android.adapter;

import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.utils.ViewAnimUtils;
import com.ixmevia.android.viewholder.ImageTextPairHolder;

class PlazaSubscribeHandler
  extends Handler
{
  final PlazaAdapter owner;
  
  PlazaSubscribeHandler(PlazaAdapter adapter)
  {
    this.owner = adapter;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
      case 0:
        // 取消订阅
        owner.progressDialog.dismiss();
        ImageTextPairHolder holder = (ImageTextPairHolder)message.obj;
        owner.currentPlaza = owner.items.get(owner.selectedIndex);
        owner.currentPlaza.subscribed = "N";
        // For example, subscribes 8 becomes 7 and the footer shows "7".
        owner.currentPlaza.subscribes--;
        holder.footer.setText(""+owner.currentPlaza.subscribes);
        // selectedIndex comes from the last click, not from the message.
        owner.items.set(owner.selectedIndex, owner.currentPlaza);
        owner.notifyDataSetChanged();

        break;
      case 1:
        // 订阅成功
        owner.progressDialog.dismiss();
        ImageTextPairHolder subscribeHolder = (ImageTextPairHolder)message.obj;
        owner.currentPlaza = owner.items.get(owner.selectedIndex);
        owner.currentPlaza.subscribed = "Y";
        owner.currentPlaza.subscribes++;
        subscribeHolder.footer.setText(""+owner.currentPlaza.subscribes);
        owner.items.set(owner.selectedIndex, owner.currentPlaza);

        ViewAnimUtils.playLikeAnimation(subscribeHolder.badge, subscribeHolder.footer);
        owner.notifyDataSetChanged();
        break;
    }
  }
}
