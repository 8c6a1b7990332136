/*
 * Lists a brand's shops. createContentView inflates and injects the views. initData then shows a
 * progress dialog, reads the cityId, brandId, item and brandName extras, sets the title and
 * submits ShopListFetchTask to TaskExecutor. Pull-to-refresh and load-more on the RefreshListView
 * start ShopListRefreshTask and ShopListLoadMoreTask, the latter only with a network connection.
 * Tapping an item opens ShopInfoActivity for that shop. The subscribe button runs
 * ShopListSubscribeTask when logged in and shows a LoginDialog otherwise.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.adapter.ShopAdapter;
import com.ixmevia.android.bean.response.ShopListResponse.Shop;
import com.ixmevia.android.bean.response.SubscribeBrandResponse;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.ui.widget.ListItemCallback;
import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.ui.widget.RefreshListView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.UserSession;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * Lists the shops of a brand.
 */

public class ShopListActivity extends BaseActivity implements View.OnClickListener,
		ListItemCallback {

	@ViewInject(R.id.espfsi_btn_back)
	private ImageView backButton;

	@ViewInject(R.id.tv_esfpl_brand_title)
	private TextView titleText;

	@ViewInject(R.id.plv_fl_show_list)
	RefreshListView listView;

	@ViewInject(R.id.tv_espfl_subscribe)
	ImageView focusButton;

	@ViewInject(R.id.fl_error_layout)
	RelativeLayout errorLayout;

	@ViewInject(R.id.espb_fl_loading_layout)
	RelativeLayout loadLayout;

	@ViewInject(R.id.espb_tv_refresh)
	TextView errorText;

	@ViewInject(R.id.espb_btn_retry)
	Button retryButton;

	ShopAdapter adapter;

	/**
	 * onItemClick indexes this by list position minus one, so it must be filled before items can
	 * be tapped.
	 */
	List<Shop> shops;

	String cityId;
	String brandId;

	String itemName;
	String cityName;

	int pageIndex = 1;
	int page;
	
	SubscribeBrandResponse subscribeResponse;

	Handler handler = new ShopListHandler(this);
	/**
	 * refreshCallback holds ShopListFetchTask, run once from initData; loadCallback holds
	 * ShopListSubscribeTask, run from reloadWithProgress.
	 */
	Runnable refreshCallback = new ShopListFetchTask(this);
	Runnable loadCallback = new ShopListSubscribeTask(this);
	Dialog progressDialog;
	Dialog loadingDialog;
	private void initData() {
		progressDialog = DialogUtils.createLoadingDialog(this, false);
		progressDialog.show();

		// obtain the incoming intent
		Intent intent = getIntent();
		cityId = intent.getStringExtra("cityId");
		brandId = intent.getStringExtra("brandId");
		itemName = intent.getStringExtra("item");
		
		String brandName = intent.getStringExtra("brandName");
		titleText.setText(brandName);

		registerRefresh();

	}

	private void initListeners() {
		// button clicking listeners
		backButton.setOnClickListener(this);
		focusButton.setOnClickListener(this);

		// The activity is passed as the list's listener; onRefresh and onLoadMore are the
		// callbacks it supplies.
		listView.setOnRefreshListener(this);
	}

	@Override
	protected View createContentView() {
		
		View contentView = View.inflate(this, R.layout.espfl_fl_empty_list_layout, null);
		setContentView(contentView);

		ViewUtils.inject(this, contentView);

		initData();
		initListeners();
		return contentView;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is offset by one for the list header
		Shop shopObj = shops.get(position - 1);
		// Only the shop id is passed on; for example, tapping position 3 opens the shop at
		// shops.get(2).
		String shopId = shopObj.id;
		String plazaId = shopObj.mallId;
        String plazaName = shopObj.mallName;
		String shopName = shopObj.name;
		
		Intent intent = new Intent(this, ShopInfoActivity.class);	
		intent.putExtra("shopId", shopId);		
		AppUtils.startActivityWithAnim(intent);
	}
	
	@Override
	public void onRefresh() {
		// A new task object is created for every refresh.
		new ShopListRefreshTask(this).execute();
		
	}

	@Override
	public void onLoadMore() {
		
		//need to check network availability before loading

		if (!DeviceUtil.isNetworkAvailable(this)) {
			// When offline, only the error is shown and no load-more task starts.
			DialogUtils.showNetworkError(this);
		} else{	
			new ShopListLoadMoreTask(this).execute();
		}		
	}

	public void registerRefresh() {
		TaskExecutor.getInstance().execute(refreshCallback);
	}
	
	public void reloadWithProgress() {
		progressDialog.show();
		TaskExecutor.getInstance().execute(loadCallback);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.espfsi_btn_back:
			this.finish();
			overridePendingTransition(
					R.anim.activity_left_in, R.anim.activity_left_out);
			break;
		case R.id.tv_espfl_subscribe:
			// Subscribing needs a logged-in user; otherwise a LoginDialog is shown and nothing is
			// submitted.
			if(UserSession.isLoggedIn()){
				reloadWithProgress();
			} else {
				new LoginDialog(this, 10).show();
			}
			break; 
		}
	}




}
