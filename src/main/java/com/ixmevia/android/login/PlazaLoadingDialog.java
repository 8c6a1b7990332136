/*
 * Loading pager for the plaza page. A retry sends the first-page list request for the current
 * city, with the page itself as callback. A successful load gets the freshly inflated list view as
 * its content.
 */
package com.ixmevia.android.login;

import android.content.Context;
import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.request.PlazaListRequest;
import com.ixmevia.android.net.RequestSigner;
import com.ixmevia.android.fragment.LoadingPagerAsyncDialog;
import com.ixmevia.android.ui.widget.RefreshListView;
import com.ixmevia.android.utils.LogUtil;

class PlazaLoadingDialog extends LoadingPagerAsyncDialog {
	
	final PlazaPage plazaPage;

	PlazaLoadingDialog(PlazaPage plazaPage, Context context) {
		super(context);
		this.plazaPage = plazaPage;
	}

	@Override
	protected void onRetry() {
		// Each retry builds a new signer and request, so nothing from an earlier request is
		// reused.
		plazaPage.requestSigner = new RequestSigner();
		plazaPage.requestSign = plazaPage.requestSigner.getUrl();
		plazaPage.plazaRequest = new PlazaListRequest();
		// title holds the city id here, set either by release from the stored cityId or by
		// CityLocateTask.
		plazaPage.plazaRequest.map.put("city", plazaPage.title);
		plazaPage.plazaRequest.map.put("page", String.valueOf(0));
		plazaPage.plazaRequest.map.put("cnt", "10");
		setLoadingStatus(0);
		sendRequest(0, plazaPage.requestSign,
				plazaPage.plazaRequest.map, plazaPage);
	}

	@Override
	protected View createContentView() {

		LogUtil.info("onCreateSuccessView");
		// The inflated view replaces the page's plazaList, so applyCityChange wires the adapter
		// onto this new view.
		plazaPage.plazaList = (RefreshListView) View.inflate(plazaPage.context,
				R.layout.pulltorefresh_listview_layout, null);
		// 显示数据
		plazaPage.applyCityChange();
		// Cleared after the first content view, so later release calls with needRefresh set reload
		// by city.
		plazaPage.firstLoad = false;

		return plazaPage.plazaList;
	}
}
