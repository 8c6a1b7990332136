/*
 * Turns the codes posted by the contact-list loader runnables into screen changes on the handler's
 * thread. Each branch fills a tab, shows a message or a timeout dialog, and usually dismisses the
 * loading dialog. The loaders store their responses on the activity before posting, and the
 * branches read them back from there, so a response field must be set before its code arrives.
 * Codes 2, 4 and 6 are shared by all loaders, and code 7 carries an empty-list text in obj that
 * picks the tab.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;

class ContactListHandler extends Handler{

    final ContactListActivity activity;

    ContactListHandler(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
            case 2:
                // Code 2 is posted when no network is available, before any request is made.
                DialogUtils.showMessage(activity, "网络连接已经断开，请稍候重试 !");
                activity.contentLayout.setVisibility(View.INVISIBLE);
                activity.loadingDialog.dismiss();
                break;
            case 4:
                // The timeout dialog is created only while isAlive is set. Otherwise this branch
                // does nothing and leaves the loading dialog up.
                if (activity.isAlive) {
                    activity.tipDialog = DialogUtils.showMessageDialog(activity, "连接超时，请稍候重试!", new ContactListRetryListener(this));
                    activity.contentLayout.setVisibility(View.INVISIBLE);
                    activity.loadingDialog.dismiss();
                }
                break;
            case 5://my watching brands error
                DialogUtils.showMessage(activity, activity.brandResponse.msg);
                activity.contentLayout.setVisibility(View.INVISIBLE);
                activity.loadingDialog.dismiss();
                break;
            case 6:
                // Code 6 carries its own text in obj, set by a loader's catch blocks for
                // non-timeout HTTP errors and IO errors.
                String exceptionMessage = (String)msg.obj;
                DialogUtils.showMessage(activity, exceptionMessage);
                activity.contentLayout.setVisibility(View.INVISIBLE);
                activity.loadingDialog.dismiss();
                break;

            case 7:// empty message
                String info = (String)msg.obj;
                // The text must equal the loader's literal exactly. Any other text still updates
                // the title and shows the views, but no tab's empty state is shown.
                if (info.equals("您还没有关注过品牌！")) {
                    activity.brandTab.showEmpty();
                } else if (info.equals("您还没有关注过好友！")) {
                    activity.peopleTab.showEmpty();
                } else if (info.equals("您还没有粉丝！")) {
                    activity.fansTab.showEmpty();
                } else if (info.equals("您还没有关注过商场！")) {
                    activity.mallTab.showEmpty();
                }
                activity.titleView.setText("" + info);
                activity.viewPager.setVisibility(View.VISIBLE);
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.loadingDialog.dismiss();
                break;
            case 8:// my watching brands
                activity.loadingDialog.dismiss();
                // On brand success, the item list is copied from the stored response into the
                // activity before being handed to the tab.
                activity.brands = activity.brandResponse.result.items;
                activity.brandTab.setBrands(activity.brands);
                activity.viewPager.setVisibility(View.VISIBLE);
                activity.contentLayout.setVisibility(View.INVISIBLE);
                break;

            case 9: // my watching fans error
                DialogUtils.showMessage(activity, activity.fansResponse.msg);
                activity.contentLayout.setVisibility(View.INVISIBLE);
                activity.loadingDialog.dismiss();
                break;
            case 10: // my watching fans
                activity.fansUsers = activity.fansResponse.result.items;
                activity.fansTab.setItems(activity.fansUsers);
                activity.viewPager.setVisibility(View.VISIBLE);
                activity.contentLayout.setVisibility(View.INVISIBLE);
                activity.loadingDialog.dismiss();
                break;

            case 11: // my watching people error
                DialogUtils.showMessage(activity, activity.peopleResponse.msg);
                activity.contentLayout.setVisibility(View.INVISIBLE);
                activity.loadingDialog.dismiss();
                break;
            case 12: // my watching people
                activity.peopleUsers = activity.peopleResponse.result.items;
                activity.peopleTab.setUsers(activity.peopleUsers);
                activity.viewPager.setVisibility(View.VISIBLE);
                activity.contentLayout.setVisibility(View.INVISIBLE);
                activity.loadingDialog.dismiss();
                break;

            case 13: // my watching mall
                // Unlike the other success branches, this one reads activity.malls, which the mall
                // loader sets before posting 13.
                activity.mallTab.setItems(activity.malls);
                activity.viewPager.setVisibility(View.VISIBLE);
                activity.contentLayout.setVisibility(View.INVISIBLE);
                activity.loadingDialog.dismiss();
                break;

            case 14: // my watching mall error
                // Code 14 shows the server's text from the stored mall response, which had a
                // non-zero code.
                DialogUtils.showMessage(activity, activity.mallResponse.msg);
                activity.contentLayout.setVisibility(View.INVISIBLE);
                activity.loadingDialog.dismiss();
                break;

            // Unknown codes are ignored and leave the loading dialog as it is.
            default:
                break;
        }
    }
}
