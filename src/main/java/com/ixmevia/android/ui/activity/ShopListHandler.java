/*
 * Applies ShopListFetchTask and ShopListSubscribeTask results to ShopListActivity on the Looper
 * this handler was created on. Apart from code 0, which carries its text in msg.obj, the cases
 * read fields the tasks set. Codes 1, 2 and 7 come only from a list fetch and 5 and 6 only from a
 * subscribe, while 0 and 4 can come from either task. Every handled code dismisses progressDialog.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.adapter.ShopAdapter;
import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.utils.DialogUtils;

class ShopListHandler extends Handler {

	final ShopListActivity activity;

	ShopListHandler(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 显示请求错误
		case 0:
			// msg.obj carries the error text chosen by the sending task.
			String message = (String) msg.obj;
			DialogUtils.showMessage(activity, message);
			activity.progressDialog.dismiss();
			activity.loadLayout.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.GONE);
			break;
		// 显示无店铺信息
		case 1:
			activity.errorLayout.setVisibility(View.GONE);
			activity.errorText.setText("没有店面信息!");
			activity.errorText.setTextColor(Color.LTGRAY);
			activity.loadLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			activity.progressDialog.dismiss();
			break;
		// 更新店铺列表
		case 2:
			// cityName holds the subscribed flag of the first shop, and "Y" shows the liked icon.
			if ("Y".equals(activity.cityName)) {
				activity.focusButton.setImageResource(R.drawable.ic_liked);
			} else {
				activity.focusButton.setImageResource(R.drawable.ic_like);
			}
			activity.progressDialog.dismiss();
			activity.loadLayout.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			// A new ShopAdapter over the freshly loaded shops replaces the previous adapter every
			// time.
			activity.adapter = new ShopAdapter(activity.shops);
			activity.listView.setAdapter(activity.adapter);
			break;
		case 5:
			activity.progressDialog.dismiss();
			// cityName here holds the flag returned by the subscribe response, so the icon follows
			// the new state.
			if ("Y".equals(activity.cityName)) {
				activity.focusButton.setImageResource(R.drawable.ic_liked);
			} else {
				activity.focusButton.setImageResource(R.drawable.ic_like);
			}
			// The current subscribed flag and itemName are passed back as the activity result with
			// result code 0 for the activity that started this one.
			Intent intent = new Intent();
			intent.putExtra("subResult", activity.cityName);
			intent.putExtra("item", activity.itemName);
			activity.setResult(0, intent);
			break;
		case 6:
			activity.progressDialog.dismiss();
			// Code 6 is a subscribe response with a non-zero code, and it opens a LoginDialog.
			new LoginDialog(activity, 10).show();
			break;
		case 4:
			activity.progressDialog.dismiss();
			activity.errorLayout.setVisibility(View.VISIBLE);
			// A new retry listener is attached each time code 4 arrives, and clicking it calls
			// registerRefresh.
			activity.retryButton.setOnClickListener(new ShopListRetryListener(
					this));
			activity.progressDialog.dismiss();
			activity.listView.setVisibility(View.GONE);
			break;
		case 7:
			activity.loadingDialog = DialogUtils.showMessageDialog(activity,
					"连接超时，请稍候重试!", new ShopListDismissListener(this));
			activity.progressDialog.dismiss();
			break;
		default:
			break;
		}
	}

}
