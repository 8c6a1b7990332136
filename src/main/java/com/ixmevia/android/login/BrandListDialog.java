/*
 * Loading dialog that fetches base data and builds the tab content for a ListTabController.
 * onRetry stores the request URL on the owner, switches to status 0 and sends the request with the
 * owner as the last argument. createContentView inflates the tab layout, hands the indicator and
 * pager to the owner, then asks the owner to build its views.
 */
package com.ixmevia.android.login;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.request.LoadBaseRequest;
import com.ixmevia.android.fragment.LoadingPagerAsyncDialog;
import com.ixmevia.android.net.LoadBaseApi;
import com.ixmevia.android.ui.widget.TabSlidingImageIndicator;
import com.ixmevia.android.utils.LogUtil;

class BrandListDialog extends LoadingPagerAsyncDialog {
	final ListTabController owner;

	BrandListDialog(ListTabController listtabcontroller, Context context) {
		super(context);
		owner = listtabcontroller;
	}

	@Override
	protected void onRetry() {
		LoadBaseApi loadBaseApi = new LoadBaseApi();
		new LoadBaseRequest();
		owner.requestParams = loadBaseApi.getUrl();
		setLoadingStatus(0);
		// Request parameters come from the static LoadBaseRequest.map rather than from an
		// instance.
		sendRequest(0, owner.requestParams, LoadBaseRequest.map, owner);
	}

	@Override
	protected View createContentView() {
		LogUtil.info("onCreateSuccessView");
		owner.contentLayout = (LinearLayout) View.inflate(owner.context,
				R.layout.soda_product_tab, null);
		owner.tabIndicator = (TabSlidingImageIndicator) owner.contentLayout
				.findViewById(R.id.product_tab_indicator);
		owner.viewPager = (ViewPager) owner.contentLayout.findViewById(R.id.soda_product_pager);
		// Runs after the three owner fields are assigned, so the freshly inflated views are
		// already on the owner.
		owner.updateCityViews();
		return owner.contentLayout;
	}
}
