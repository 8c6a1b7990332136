/*
 * Brand search screen: createContentView inflates the layout, injects the annotated views, builds
 * an empty-state image from the emptyplace drawable and registers a global layout listener, then
 * runs initData and initListeners. initData reads the city id from the intent and hands key events
 * on the search field to SearchShopKeyListener. searchShops sends that city id with a keyword to
 * BrandListApi and returns the brand list. The handler and the query listener are built at field
 * initialisation, each holding this activity.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import com.ixmevia.android.R;
import com.ixmevia.android.adapter.BrandListAdapter;
import com.ixmevia.android.net.BrandListApi;
import com.ixmevia.android.bean.request.BrandListRequest;
import com.ixmevia.android.bean.response.BrandListSearchResponse;
import com.ixmevia.android.bean.response.BrandListSearchResponse.Brand;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.LogUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.List;

/**
 * Search screen for brands in the selected city.
 */
public class SearchShopActivity extends BaseActivity implements View.OnClickListener {

	
	@ViewInject(R.id.btn_search_back)
	private ImageView backButton;

	@ViewInject(R.id.et_search_bg)
	EditText searchEdit;

	@ViewInject(R.id.espsl_content)
	RelativeLayout contentLayout;
	
	@ViewInject(R.id.espsl_fl_header_layout)
	LinearLayout headerLayout;
	
	@ViewInject(R.id.lv_shop_list)
	ListView listView;

	BrandListAdapter adapter;

	List<Brand> brands;

	/**
	 * Set in initData from the "cityId" extra, null if the extra is absent, and sent as the "city"
	 * parameter by searchShops.
	 */
	String cityId;
	
	int pageSize;
	
	
	View contentView;	
	ImageView placeholderImage;
	
	Dialog loadingDialog;
	
	
	Handler handler = new SearchShopHandler(this);

	SearchView.OnQueryTextListener queryListener = new SearchShopQueryTextListener(this);


	@Override
	protected View createContentView() {
		contentView = View.inflate(this, R.layout.espsl_empty_list_layout, null);
		setContentView(contentView);
		
		// Injection must come before initData and initListeners, because both dereference the
		// @ViewInject fields, which are null until injected.
		ViewUtils.inject(this, contentView);
		
		Drawable emptyPlaceHolderDrawable = AppUtils
				.getDrawableById(R.drawable.emptyplace);

		placeholderImage = new ImageView(this);
		placeholderImage.setImageDrawable(emptyPlaceHolderDrawable);

		// The listener is handed this activity and is called after layout passes of the content
		// view for as long as it stays registered.
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new SearchShopLayoutListener(this));

		initData();
		initListeners();
		return contentView;
	}

	private void initData() {
		cityId = getIntent().getStringExtra("cityId");
		searchEdit.setOnKeyListener(new SearchShopKeyListener(this));
	}

	private void initListeners() {
		backButton.setOnClickListener(this);
		loadingDialog = DialogUtils.createLoadingDialog(this, false);
	}	
	
	
	/**
	 * Runs the network call on the calling thread and throws HttpException on failure; it returns
	 * the response's result list as is, so a null or empty result reaches the caller unchanged.
	 */
	protected List<Brand> searchShops(String key) throws IOException, HttpException {
		
		BrandListRequest request = new BrandListRequest();
		// The parameters go into the static map of BrandListRequest, which every user of that
		// class shares, so each call overwrites the city and keyword left there by the previous
		// one.
		BrandListRequest.map.put("city", cityId);
		BrandListRequest.map.put("keyword", key);
		BrandListApi service = new BrandListApi();
		BrandListSearchResponse rlts = (BrandListSearchResponse) service.request(BrandListRequest.map);

		return rlts.result;
	}

	@Override
	public void onClick(View view) {
		// Only the back button is matched; a click from any other view leaves the switch with no
		// effect.
		switch (view.getId()) {
		// back button to parent activity
		case R.id.btn_search_back:
			finish();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		LogUtil.error("onDestroy");
		super.onDestroy();
	}

}
