/*
 * Hosts the brand-category tabs of the find-shop screen. createView inflates the layout, injects
 * the annotated views and embeds a BrandListDialog, whose handler becomes pagerHandler. release()
 * reads the saved city from preferences and wires the click and drag listeners, and while no pager
 * adapter exists it asks the loading pager to retry. loadBrands sends the category request, and
 * the response is parsed into brandCats and reported to pagerHandler as SUCCESS, EMPTY or ERROR.
 * updateCityViews then builds one BrandListView page per category, and onPageSelected fetches a
 * page's brands in the background when that page has no adapter yet.
 */
package com.ixmevia.android.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixmevia.android.R;
import com.ixmevia.android.adapter.CategoryPagerAdapter;
import com.ixmevia.android.bean.request.LoadBaseRequest;
import com.ixmevia.android.bean.response.GetBrandListResponse;
import com.ixmevia.android.bean.response.LoadBaseResponse;
import com.ixmevia.android.fragment.DialogPagerHandler;
import com.ixmevia.android.fragment.DialogPagerState;
import com.ixmevia.android.fragment.LoadingPagerAsyncDialog;
import com.ixmevia.android.net.ApiClient2;
import com.ixmevia.android.net.RequestHelper;
import com.ixmevia.android.net.ResponseCallback;
import com.ixmevia.android.net.LoadBaseApi;
import com.ixmevia.android.brand.BaseOverlay;
import com.ixmevia.android.brand.BrandListView;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.ui.activity.MainActivity;
import com.ixmevia.android.ui.activity.SearchShopActivity;
import com.ixmevia.android.ui.activity.SelectCityActivity;
import com.ixmevia.android.ui.widget.CircleImageView;
import com.ixmevia.android.ui.widget.DragLayout;
import com.ixmevia.android.ui.widget.MapLinearLayout;
import com.ixmevia.android.ui.widget.MyLinearLayout;
import com.ixmevia.android.ui.widget.TabSlidingImageIndicator;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ListTabController是BrandListView的容器
 */
public class ListTabController extends BaseOverlay implements ViewPager.OnPageChangeListener, View.OnClickListener,
ResponseCallback {

	/**
	 * Categories from the latest parse, or null when the response or its result was missing.
	 * updateCityViews and loadBrandImages call size() on it, so it must be non-null before they
	 * run.
	 */
	List<LoadBaseResponse.BrandCat>		brandCats;
	private LinearLayout rootView;
	// Tab content (indicator and pager) that BrandListDialog builds once the categories arrived.
	LinearLayout contentLayout;
	@ViewInject(R.id.brandContainer)
	LinearLayout brandContainer;

	/**
	 * Display options that cache category logos in memory and on disk; they are assigned in
	 * release().
	 */
	private DisplayImageOptions imageOptions;

	private LoadingPagerAsyncDialog loadingPager;

	@ViewInject(R.id.tabIndicator)
	TabSlidingImageIndicator tabIndicator;

	@ViewInject(R.id.viewPager)
	ViewPager				viewPager;

	private CategoryPagerAdapter adapter;
	@ViewInject(R.id.cityText)
	private TextView cityText;
	@ViewInject(R.id.searchBar)
	private RelativeLayout searchBar;

	List<GetBrandListResponse.Brand>	brands;
	public boolean				fromSelectCity;

	/**
	 * Holds one list per category, in the same order as brandCats, and is rebuilt by every
	 * updateCityViews call. onPageSelected indexes it by pager position.
	 */
	List<BrandListView>	pageViews;
	int					pageIndex			= 1;
	private boolean loadPending = true;
	/**
	 * Shown by loadBrands when the category request starts.
	 */
	Dialog loadingDialog = DialogUtils.createLoadingDialog(context, false);

	@Override
	protected View  createView() {
		rootView = (LinearLayout) View.inflate(AppUtils.getAppContext(), R.layout.findshop, null);
		// Injection must follow inflation because it fills the @ViewInject fields from rootView's
		// children.
		ViewUtils.inject(this, rootView);
		loadingPager = new BrandListDialog(this, context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		rootView.addView(loadingPager, layoutParams);
		// onSuccess and onFailure post to pagerHandler, so createView has to run before any
		// category response arrives.
		pagerHandler = loadingPager.getMyHandler();
		return rootView;
	}

	Handler handler = new BrandListHandler(this);

	public ListTabController(Context context, DragLayout dragLayout7, MyLinearLayout headerLayout, MapLinearLayout mapLayout) {
		super(context, dragLayout7);
		this.dragLayout7 = dragLayout7;
		this.headerLayout = headerLayout;
		this.mapLayout = mapLayout;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * The position last passed to onPageSelected; it is set before the background fetch is queued.
	 */
	int							selectedPosition;



	int pendingIndex = 0;
	/**
	 * A single loader instance, run on TaskExecutor by onPageSelected for pages whose list has no
	 * adapter.
	 */
	Runnable fetchTask =	new BrandListLoader(this);


	DialogPagerHandler pagerHandler;
	/**
	 * Progress dialog shown while one category page's brands load.
	 */
	Dialog shopDialog = DialogUtils.createLoadingDialog(context, false);
	private DragLayout dragLayout7;
	private final MyLinearLayout headerLayout;
	private final MapLinearLayout mapLayout;

	@Override
	public void onPageSelected(int i) {
		selectedPosition = i;
		BrandListView list = pageViews.get(i);
		// Only a page whose list has no adapter yet starts a fetch, so a page that already has an
		// adapter gets no further request when it is reselected.
		if (list.getAdapter() == null) {
			shopDialog.show();
			TaskExecutor.getInstance().execute(fetchTask);
		}
	}

	private void bindDragListener() {
		dragLayout7.setListener(new BrandDragListener(this));
	}

	final void updateCityViews() {
		cityText.setText(subtitle);
		loadBrandImages();
		// A new list is made on each call, so pages from an earlier city are dropped. With three
		// categories, three empty BrandListViews back pages 0 to 2.
		pageViews = new ArrayList<BrandListView>();
		for (int i = 0; i < brandCats.size(); i++) {
			pageViews.add(new BrandListView(context));
		}
		if (brandContainer != null) {
			brandContainer.setVisibility(View.VISIBLE);
		}
		// title holds the cityId read in release(), and it is handed to the pager adapter.
		adapter = new CategoryPagerAdapter(brandCats, pageViews, title);
		if (viewPager != null) {
			viewPager.setAdapter(adapter);
		}
		if (tabIndicator != null) {
			tabIndicator.setTabColors(AppUtils.getColorById(R.color.TextGrayColor), AppUtils.getColorById(R.color.defaultBlueColor));
			tabIndicator.setViewPager(viewPager);
			// Registers this controller so that onPageSelected runs when the tab changes.
			tabIndicator.setOnPageChangeListener(this);
		}
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	public void loadBrands() {
		loadingDialog.show();
		LoadBaseApi urlBuilder = new LoadBaseApi();
		new LoadBaseRequest();
		requestParams = urlBuilder.getUrl();
		// The request sends the static LoadBaseRequest.map, and the response is handled by a
		// LoginCallback that holds this controller.
		ApiClient2.request(0, requestParams, LoadBaseRequest.map, new LoginCallback(this));
	}

	protected void loadBrandImages() {
		List<CircleImageView> imageViewList = new ArrayList<CircleImageView>();
		// Each tab gets a CircleImageView showing the bundled default image until ImageLoader
		// replaces it with the category logo. The growing list goes to the indicator on every
		// pass, so after the loop the indicator holds one view per category.
		for (int index = 0; index < brandCats.size(); index++) {
			CircleImageView circleImageView =
					new CircleImageView(AppUtils.getAppContext());
			circleImageView.setImageBitmap(BitmapFactory.decodeResource(AppUtils.getResources2(), R.drawable.default_image));
			ImageLoader.getInstance().displayImage(brandCats.get(index).logo, circleImageView, imageOptions);
			imageViewList.add(circleImageView);
			if (tabIndicator != null) {
				tabIndicator.setImageViewList(imageViewList);
			}
		}
	}

	@Override
	public void onSuccess(String tag, String responseStr) {
		try {
			LoadBaseResponse response = new Gson().fromJson(responseStr, LoadBaseResponse.class);
			// A null response or a null result gives null brandCats instead of an exception.
			brandCats = (response != null && response.result != null) ? response.result.brandCats : null;
			Message message = new Message();
			// A null list and an empty list both report EMPTY; a response with two categories
			// reports SUCCESS.
			if (brandCats!=null && brandCats.size()!=0) {
				message.obj = DialogPagerState.SUCCESS;
			} else {
				message.obj = DialogPagerState.EMPTY;
			}
			pagerHandler.sendMessage(message);
		} catch (JsonSyntaxException e) {
			// Malformed JSON is turned into the generic network message and sent through
			// onFailure, so the pager shows its error state.
			onFailure(tag,"请确认网络连接正常！");
			LogUtil.error("异常"+e.getMessage());
		}
	}

	@Override
	public void onFailure(String tag, String msg) {
		//发送消息,关闭对话框
		Message message = new Message();
		message.obj = DialogPagerState.ERROR;
		// The message text reaches the pager handler in a Bundle under the key "error".
		Bundle bundle = new Bundle();
		bundle.putString("error", msg);
		message.setData(bundle);
		pagerHandler.sendMessage(message);
	}

	@Override
	public void release() {
		// Image setup runs first. The isInited check means the global ImageLoader is configured
		// only once per process, even though release() can run many times.
		imageOptions =
				new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		if (!ImageLoader.getInstance().isInited()) {// 初始化图片加载配置项
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AppUtils.getAppContext()));
		}
		searchBar.setOnClickListener(this);
		bindDragListener();
		// title gets the cityId and subtitle the city name, both read from preferences; the search
		// bar later forwards title as the "cityId" extra.
		title = PrefsUtil.getString2(context, "cityId");
		subtitle = PrefsUtil.getString2(context, "cityName");
		cityText.setText(subtitle);
		LogUtil.error("findShop:cityId" + title + "cityName" + subtitle);
		cityText.setOnClickListener(this);
		requestHelper = new RequestHelper();
		LogUtil.error("fromSelectCity:" + fromSelectCity);
		// A null adapter means the categories have not been shown yet, so the loading pager is
		// asked to retry.
		if (adapter == null) {
			loadingPager.retry();
		}
		// The flag is cleared before loading, so one return from city selection triggers exactly
		// one loadBrands.
		if (fromSelectCity) {
			fromSelectCity = false;
			loadBrands();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cityText:
			// context must be a MainActivity or these casts throw ClassCastException. The city
			// picker's result returns to MainActivity under request code 6.
			Intent intent = new Intent((MainActivity)context, SelectCityActivity.class);
			((MainActivity)context).startActivityForResult(intent, 6);
			break;
		case R.id.searchBar:
			Intent i = new Intent((MainActivity)context, SearchShopActivity.class);
			i.putExtra("cityId", title);
			((MainActivity)context).startActivity(i);
			break;
			}

}

	private RequestHelper	requestHelper;
	String			requestParams;


}
