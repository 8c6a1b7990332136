/*
 * Handler that turns brand-list result codes into UI updates on its ListTabController. Every
 * handled code dismisses shopDialog. Codes 0 and 5 also show a message and hide contentLayout, and
 * code 4 only shows a message. Code 6 stores the brand list and passes it to the page view at
 * selectedPosition.
 */
package com.ixmevia.android.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.brand.BrandListView;
import com.ixmevia.android.utils.DialogUtils;

import java.util.List;

class BrandListHandler extends Handler {
	final ListTabController owner;

	BrandListHandler(ListTabController listtabcontroller) {
		owner = listtabcontroller;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0: // '\0'
			String s = (String) message.obj;
			DialogUtils.showMessage(owner.context, s);
			owner.shopDialog.dismiss();
			owner.contentLayout.setVisibility(View.GONE);
			break;
		case 6: // '\006'
			owner.shopDialog.dismiss();
			// The page view gets categories, brands, the selected position and the title in one
			// call, so brandCats must already be loaded.
			owner.brands = (List) message.obj;
			((BrandListView) owner.pageViews.get(owner.selectedPosition)).setData(owner.brandCats, owner.brands,
					owner.selectedPosition, owner.title);
			break;
		case 4: // '\004'
			owner.shopDialog.dismiss();
			DialogUtils.showMessage(owner.context, "\u7F51\u7EDC\u8FDE\u63A5\u5DF2\u7ECF\u65AD\u5F00\uFF0C\u8BF7\u7A0D\u5019\u91CD\u8BD5!");
			break;
		case 5: // '\005'
			owner.shopDialog.dismiss();
			DialogUtils.showMessage(owner.context, "\u8FDE\u63A5\u8D85\u65F6\uFF0C\u8BF7\u7A0D\u5019\u91CD\u8BD5!");
			owner.contentLayout.setVisibility(View.GONE);
			break;
		}
	}
}
