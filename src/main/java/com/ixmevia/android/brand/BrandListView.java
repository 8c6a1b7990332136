/*
 * Shows one category's brand list with pull-to-refresh and load-more. setData stores the
 * categories, brands, category index and city, then posts code 1 or 2 to BrandListHandler, which
 * shows the empty view or builds the adapter and hooks up refresh. Refresh and load-more show the
 * loading dialog and start LoadBrandTask or LoadMoreTask. These tasks read cityId, catList,
 * catIndex and pageNumber from this object, then update brands and the adapter and dismiss the
 * dialog. Item clicks open ShopListActivity for the chosen brand.
 */
package com.ixmevia.android.brand;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ixmevia.android.R;
import com.ixmevia.android.adapter.BrandAdapter;
import com.ixmevia.android.bean.response.GetBrandListResponse;
import com.ixmevia.android.bean.response.LoadBaseResponse;
import com.ixmevia.android.ui.activity.ShopListActivity;
import com.ixmevia.android.ui.widget.RefreshListView;
import com.ixmevia.android.ui.widget.ListItemCallback;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.DialogUtils;

import java.util.List;

public class BrandListView implements ListItemCallback {

	public BrandAdapter adapter;

	String cityId;

	public List<GetBrandListResponse.Brand> brands;

	RefreshListView listView;

	Dialog loadingDialog;

	/**
	 * The no-argument Handler binds to the looper of the constructing thread, so this object must
	 * be built on the main thread for the handler to touch views.
	 */
	Handler handler = new BrandListHandler(this);

	/**
	 * Page of the last loaded batch. LoadBrandTask resets it to 1, and LoadMoreTask raises it
	 * before its request and lowers it again when no response comes back.
	 */
	int pageNumber = 1;

	List<LoadBaseResponse.BrandCat> catList;

	/**
	 * Index into catList. The tasks send catList.get(catIndex).id as the category, so it must be
	 * in range when a load starts.
	 */
	int catIndex;

	protected Context context;

	protected View view;

	private RelativeLayout headerLayout;

	RelativeLayout emptyLayout;

	private Button retryButton;

	
	public BrandListView(Context context) {
		super();
		this.context = context;
		this.view = View.inflate(this.context, R.layout.fragment_brand_list,
				null);
		initViews();
	}
	
	
	private void initViews() {
		listView = (RefreshListView) view.findViewById(R.id.rLvBrand);
		headerLayout = (RelativeLayout) view.findViewById(R.id.headerLayout);
		
		emptyLayout = (RelativeLayout) view.findViewById(R.id.rLEmpty);
		
		retryButton = (Button) view.findViewById(R.id.btnTipRetry);
		
		loadingDialog = DialogUtils.createLoadingDialog(context, false);
		
	}
	/**
	 * 获取品牌
	 */
	private void getBrandList() {
		if (!DeviceUtil.isNetworkAvailable(context)) {
			DialogUtils.showNetworkError(context);// 无网络时提示

			// 结束刷新状态
			listView.onRefreshComplete();
			loadingDialog.dismiss();

		} else {
			new LoadBrandTask(this).execute();
		}
	}

	private void loadMore() {
		
		// Same early exit as getBrandList. pageNumber is left unchanged because LoadMoreTask never
		// runs.
		if (!DeviceUtil.isNetworkAvailable(context)) {
			DialogUtils.showNetworkError(context);// 无网络时提示

			// 结束刷新状态
			listView.onRefreshComplete();
			loadingDialog.dismiss();

		} else {
			new LoadMoreTask(this).execute();
		}

	}
	
	public View getView(){
		return this.view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The first row of listView does not map to a brand, hence the minus one: a click at
		// position 3 opens brands.get(2).
		GetBrandListResponse.Brand brand = brands.get(position - 1);
		String brandId = brand.id;
		String brandName = brand.name;
		String brandFollowStatus = brand.subscribed;

		// Built from the application context rather than this view's context. The brand id, name
		// and city go along as extras.
		Intent intent = new Intent(AppUtils.getAppContext(),
				ShopListActivity.class);
		intent.putExtra("brandId", brandId);
		intent.putExtra("brandName", brandName);
		intent.putExtra("cityId", cityId);

		AppUtils.startActivityWithAnim(intent);
	}

	public void setData(List<LoadBaseResponse.BrandCat> catList,
			List<GetBrandListResponse.Brand> brandList, int catIndex,
			String cityId) {

		this.catList = catList;
		this.brands = brandList;
		this.catIndex = catIndex;
		this.cityId = cityId;


		Message message = new Message();
		// setData must run before any refresh or load-more, because both tasks use brands and, on
		// success, the adapter created for code 2.
		if (brands == null || brands.size() == 0) {
			message.what = 1;
		} else {
			message.what = 2;
		}
		handler.sendMessage(message);
	}

	@Override
	public void onRefresh() {
		// The dialog is dismissed in the task's onPostExecute; with no network it is dismissed
		// right away because no task runs.
		loadingDialog.show();
		getBrandList();
	}

	// 加载更多的监听器
	@Override
	public void onLoadMore() {
		// LoadMoreTask dismisses the dialog when it finishes, and loadMore dismisses it at once
		// when there is no network.
		loadingDialog.show();
		loadMore();
	}


	public BrandAdapter getAdapter() {
		return adapter;
	}

}
