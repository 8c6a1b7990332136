/*
 * Drives the plaza screen: a pull-to-refresh list of plazas for one city, a Baidu map that follows
 * the list, and the header buttons. release sets up the map, location updates and the city
 * locator. It then loads plazas for the city id saved in preferences, through the loading pager or
 * through loadPlazasByCity. List results land in the plazas list and are reported to the pager's
 * handler as DialogPagerState values, while applyCityChange saves the city and rebuilds the
 * adapter. Scroll callbacks maintain firstVisibleIndex and lastVisibleIndex, which pick the plaza
 * the map centres on and the range addPinsToMap draws.
 */
package com.ixmevia.android.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixmevia.android.R;
import com.ixmevia.android.adapter.PlazaAdapter;
import com.ixmevia.android.bean.request.PlazaListRequest;
import com.ixmevia.android.bean.response.PlazaListResponse;
import com.ixmevia.android.brand.BaseOverlay;
import com.ixmevia.android.location.CityLocator;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.net.ApiClient2;
import com.ixmevia.android.net.RequestSigner;
import com.ixmevia.android.net.ResponseCallback;
import com.ixmevia.android.fragment.DialogPagerHandler;
import com.ixmevia.android.fragment.DialogPagerState;
import com.ixmevia.android.fragment.LoadingPagerAsyncDialog;
import com.ixmevia.android.ui.activity.ContactListActivity;
import com.ixmevia.android.ui.activity.MainActivity;
import com.ixmevia.android.ui.activity.PlazaInfoActivity;
import com.ixmevia.android.ui.activity.SelectCityActivity;
import com.ixmevia.android.ui.widget.DragLayout;
import com.ixmevia.android.ui.widget.ListItemCallback;
import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.ui.widget.MapFrameLayout;
import com.ixmevia.android.ui.widget.MapLinearLayout;
import com.ixmevia.android.ui.widget.MyLinearLayout;
import com.ixmevia.android.ui.widget.PinBallImageView;
import com.ixmevia.android.ui.widget.RefreshListView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.PrefsUtil;
import com.ixmevia.android.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 驿站界面
 * 
 */
public class PlazaPage extends BaseOverlay implements View.OnClickListener,
		AbsListView.OnScrollListener, ResponseCallback, ListItemCallback {

	private LinearLayout contentLayout;// page 根布局

	@ViewInject(R.id.iv_drag_layout3_menu)
	private ImageView menuButton; // 驿站部分的菜单按钮

	@ViewInject(R.id.tv_drag_layout3_place)
	private TextView cityText; // 驿站部分 城市名字

	@ViewInject(R.id.drag_layout3_avatar)
	private ImageView contactButton;// 头像 联系人列表

	// 百度地图部分
	MapView mapView;

	BaiduMap baiduMap;

	@ViewInject(R.id.drag_layout3_list_frame)
	RefreshListView plazaList;// 驿站列表

	@ViewInject(R.id.rl_plaza_fragment_noplaza)
	RelativeLayout emptyLayout;// 驿站为空布局

	@ViewInject(R.id.bt_plaza_fragment_noplaza)
	Button retryButton;// 重新连接按钮
	
	public boolean loadFlag = false;

	/**
	 * Field initializers run after the BaseOverlay constructor returns. The dialog is shown by
	 * loadPlazasByCity and the retry listeners, and dismissed by the load callbacks and
	 * applyCityChange.
	 */
	Dialog loadingDialog = DialogUtils.createLoadingDialog(context, false);
	/**
	 * Passed to each PlazaAdapter built in setupAdapter. PlazaLoadCallback refills this list in
	 * place, while onSuccess swaps in the parsed items, which may be null.
	 */
	List<PlazaListResponse.Plaza> plazas = new ArrayList<PlazaListResponse.Plaza>();
	/**
	 * Page number of the most recent list request. release, reloadFirstPage and loadPlazasByCity
	 * set it to 1, and loadNextPage increments it before sending.
	 */
	int page = 0;// 每页的page属性

	/**
	 * The pager that createView adds to the layout. loadNextPage and reloadFirstPage send through
	 * it and do nothing while it is null.
	 */
	private LoadingPagerAsyncDialog loadingPager;

	/**
	 * Stays true until PlazaLoadingDialog builds its content view; release acts on needRefresh
	 * only after that.
	 */
	boolean firstLoad = true;
	/**
	 * Makes applyCityChange start the city lookup only the first time it runs.
	 */
	private boolean firstStart = true;

	boolean canLoadMore = true;

	PlazaAdapter plazaAdapter;

	boolean mapReady = false;

	PlazaListRequest plazaRequest;

	/**
	 * A Handler made with the no-argument constructor binds to the Looper of the thread that
	 * creates the page, so CityLocateTask results are handled there.
	 */
	Handler messageHandler = new PlazaHandler(this);

	/**
	 * A single task object, reused for every requestCityInfo call.
	 */
	Runnable locateRunnable = new CityLocateTask(this);

	boolean autoRefresh = true;
	/**
	 * Checked and cleared by release, which then reloads plazas by city.
	 */
	public boolean needRefresh;

	/**
	 * initMap looks up the MapView inside this container.
	 */
	final LinearLayout mapContainer;
	private DragLayout dragLayout3;
	/**
	 * addPinsToMap adds its pins as child views of this frame.
	 */
	MapFrameLayout mapFrame;// 地图 frameLayout
	int nextPage;
	double lat;
	double log;
	float pinScale;
	/**
	 * Screen points of the pins placed by the latest addPinsToMap call; each call replaces the
	 * list.
	 */
	List<Point> pinPoints;
	/**
	 * Null until MapLoadedCallback runs; drawPolyline and addPinsToMap need it.
	 */
	Projection projection;
	private MyLinearLayout menuLayout;

	/**
	 * Indices into plazas, not raw list positions. onScroll derives them, and applyCityChange
	 * resets both to 0.
	 */
	public int firstVisibleIndex, lastVisibleIndex;
	int scrollState;
	Sensor compassSensor;
	LocationClient locationClient;
	public LocationListener locationListener;

	CityLocator cityLocator;

	int pendingCount;

	String cityName;
	// Compass heading in whole degrees (CompassListener), shown with each location fix.
	int direction;
	// True once the map pins are set up for the open panel (MapOverlayListener).
	boolean overlayInitialized;

	RequestSigner requestSigner;

	/**
	 * The URL from requestSigner.getUrl(); each request builds a fresh signer and URL.
	 */
	String requestSign;

	/**
	 * The pager's handler taken in createView. List outcomes are posted to it with a
	 * DialogPagerState in msg.obj.
	 */
	DialogPagerHandler myHandler;

	PlazaListResponse plazaResponse;

	@Override
	protected View createView() {
		contentLayout = (LinearLayout) View.inflate(context,
				R.layout.fragment_plaza, null);
		// contactButton and the other annotated views stay null until this injection fills them
		// from the inflated layout.
		ViewUtils.inject(this, contentLayout);
		contactButton.setOnClickListener(this);
		loadingPager = new PlazaLoadingDialog(this, context);
		contentLayout.addView(loadingPager, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Must follow the pager's creation; the response callbacks post to this handler.
		myHandler = loadingPager.getMyHandler();
		return contentLayout;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(AppUtils.getAppContext(),
				PlazaInfoActivity.class);
		// List positions run one ahead of plazas indices, so position 1 opens plazas.get(0).
		final PlazaListResponse.Plaza plaza = plazas.get(position - 1);
		final String plazaId = plaza.id;
		final String plazaName = plaza.name;
		// 驿站详细信息的InfoActivity intent传参 plazaId和plazaName
		intent.putExtra("plazaId", plazaId);
		intent.putExtra("plazaName", plazaName);
		AppUtils.startActivityWithAnim(intent);
	}

	@Override
	public void onSuccess(String url, String content) {
		Message msg = new Message();
		Gson gson = new Gson();
		try {
			// A malformed body falls through to onFailure; a well-formed body with a null result
			// is reported the same way.
			plazaResponse = gson.fromJson(content, PlazaListResponse.class);
			if (plazaResponse == null || plazaResponse.result == null) {
				onFailure(url, "请确认网络连接正常！");
				return;
			}
			// Swaps in a new list object instead of filling the existing one; the value may be
			// null, which counts as EMPTY below.
			plazas = plazaResponse.result.items;
			nextPage = plazaResponse.result.next;
			if (plazas == null || plazas.size() == 0) {
				msg.obj = DialogPagerState.EMPTY;
			} else {
				msg.obj = DialogPagerState.SUCCESS;
			}
			// Only the state is posted; the pager decides what to show for EMPTY or SUCCESS.
			myHandler.sendMessage(msg);
		} catch (JsonSyntaxException e) {
			onFailure(url, "请确认网络连接正常！");
		}
	}

	@Override
	public void onRefresh() {
		reloadFirstPage();
	}

	@Override
	public void onFailure(String url, String errorMsg) {
		Message message = new Message();
		message.obj = DialogPagerState.ERROR;
		final Bundle bundle = new Bundle();
		bundle.putString("error", errorMsg);
		message.setData(bundle);
		// Posts ERROR with the text under the "error" key. onSuccess also ends here when parsing
		// fails or the result is null.
		myHandler.sendMessage(message);
	}

	@Override
	public void onLoadMore() {
		loadNextPage();
	}

	@Override
	public void release() {
		LogUtil.error(DeviceUtil.getDeviceInfoJson(context));
		// Map, location and city locator are rebuilt on every release call, and each call
		// replaces the previous location client and listener.
		initMap();
		initLocation();
		initCityLocator();
		cityText.setOnClickListener(this);
		page = 1;
		requestSigner = new RequestSigner();
		String cityId = PrefsUtil.getString2(AppUtils.getAppContext(),
				"cityId");
		String cityName2 = PrefsUtil.getString2(AppUtils.getAppContext(),
				"cityName");
		// With no saved city id, nothing is loaded and the page keeps its initial views.
		if (!TextUtils.isEmpty(cityId)) {
			LogUtil.error("进了");
			title = cityId;
			subtitle = cityName2;
			// No adapter yet means no list has been shown, so the first page loads through the
			// pager. Otherwise the existing list is rewired.
			if (plazaAdapter == null) {
				LogUtil.error("再加载");
				loadingPager.retry();
			} else {
				setupAdapter();
				bindDragListener();
			}
			// needRefresh is consumed once, and only after the pager's first content view exists.
			if (needRefresh && !firstLoad) {
				LogUtil.error("进了");
				needRefresh = false;
				loadPlazasByCity();
			}
		}
	}

	/**
	 * mapFrame comes from the DragLayout; the map itself is not touched until release calls
	 * initMap.
	 */
	public PlazaPage(Context context, DragLayout contentOverlay,
			MyLinearLayout menuLayout, MapLinearLayout mapContainer) {
		super(context, contentOverlay);
		dragLayout3 = contentOverlay;
		this.menuLayout = menuLayout;
		this.mapContainer = mapContainer;
		mapFrame = (MapFrameLayout) contentOverlay
				.getmFrameLayout();
	}

	/**
	 * Draws a 3-pixel white line from the plaza's coordinate to the point half an icon height
	 * above its screen point. Example: a pin at (200,300) with a 60-pixel icon ends the line at
	 * (200,270), converted back to a coordinate through projection.
	 */
	void drawPolyline(LatLng pin, Point pinPoint) {
		final Point polylineEndPoint = new Point();
		polylineEndPoint.x = pinPoint.x;
		polylineEndPoint.y = pinPoint.y - selectedIcon.getHeight() / 2;
		LatLng endPoint = projection.fromScreenLocation(polylineEndPoint);
		LatLng startPoint = new LatLng(pin.latitude, pin.longitude);
		endPoint = new LatLng(endPoint.latitude, endPoint.longitude);
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(startPoint);
		points.add(endPoint);
		PolylineOptions mPolyline = new PolylineOptions().width(3)
				.points(points).color(0xffffffff);
		baiduMap.addOverlay(mPolyline);
	}

	private void requestCityInfo() {
		// Runs CityLocateTask off the calling thread through TaskExecutor.
		TaskExecutor.getInstance().execute(locateRunnable);
	}

	private void initMap() {
		// get map object from baidu map container
		mapView = (MapView) mapContainer.findViewById(R.id.baidump);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		// Unregisters and stops the previous client before replacing it, so repeated release calls
		// don't keep an old client running with its listener.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		locationClient = new LocationClient(AppUtils.getAppContext());

		// disable zoom button
		int count = mapView.getChildCount();

		// Hides every ZoomControls child the map view holds.
		for (int i = 0; i < count; i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				child.setVisibility(View.INVISIBLE);
			}
		}
		baiduMap.setOnMapLoadedCallback(new MapLoadedCallback(this));// 读取地图是否加载完毕的回调函数
	}

	private void initLocation() {
		// Must run after initMap, which creates the locationClient this registers with.
		locationListener = new LocationListener(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Asks for bd09ll latitude and longitude, with a fix every 5000 ms and GPS allowed.
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		option.setAddrType("all");
		locationClient.setLocOption(option);
		locationClient.start();
	}

	final void moveToSelectedPlaza() {

		// Centres on the plaza at firstVisibleIndex, with coord[1] as latitude and coord[0] as
		// longitude. plazas needs an entry at that index, and both values must parse as doubles.
		MapStatusUpdate centerUpdate = MapStatusUpdateFactory
				.newLatLng(new LatLng(
						Double.parseDouble(plazas.get(firstVisibleIndex).coord[1]),
						Double.parseDouble(plazas.get(firstVisibleIndex).coord[0])));
		baiduMap.animateMapStatus(centerUpdate);
	}

	private void loadNextPage() {
		// Skipped entirely while the pager is null, which leaves page unchanged.
		if (loadingPager != null) {
			requestSigner = new RequestSigner();
			plazaRequest = new PlazaListRequest();
			requestSign = requestSigner.getUrl();
			// Increments before sending; PlazaLoadCallback2 steps it back when the request fails.
			page++;
			plazaRequest.map.put("page", String.valueOf(page));
			loadingPager.setLoadingStatus(0);
			loadingPager.sendRequest(0, requestSign,
					plazaRequest.map,
					new PlazaLoadCallback2(this));

		}

	}

	/**
	 * 重新加载第一页内容
	 */
	private void reloadFirstPage() {
		if (loadingPager != null) {
			requestSigner = new RequestSigner();
			plazaRequest = new PlazaListRequest();
			requestSign = requestSigner.getUrl();
			// Restarts at page 1 and passes the reply to PlazaRefreshCallback.
			page = 1;
			plazaRequest.map.put("page", String.valueOf(page));
			loadingPager.setLoadingStatus(0);
			loadingPager.sendRequest(0, requestSign,
					plazaRequest.map,
					new PlazaRefreshCallback(this));
		}
	}

	private void bindDragListener() {
		// Drag events on the overlay go to MapOverlayListener, and the menu layout is linked to
		// the same DragLayout.
		dragLayout3.setListener(new MapOverlayListener(this));
		menuLayout.setDragLayout(dragLayout3);
	}

	private void initCityLocator() {
		// 百度定位城市
		cityLocator = new CityLocator(context);
		// Results from the city locator go to CompassListener, which holds this page.
		cityLocator.setListener(new CompassListener(this));
	}

	protected void setupAdapter() {
		plazaList.setSelector(android.R.color.transparent);
		plazaList.setCacheColorHint(0xFFFFFFFF);// 这行代码的作用是在拖动listview时不黑屏
		plazaList.setDividerHeight(0);
		// Each call builds a new adapter over the current plazas object and re-registers this page
		// as the refresh listener.
		plazaAdapter = new PlazaAdapter(plazas, context);
		plazaList.setAdapter(plazaAdapter);
		plazaList.setOnRefreshListener(this);
	}

	// 显示地图预览坐标位置
	public void addPinsToMap() {
		this.pinPoints = new ArrayList<Point>();
		// Covers indices from firstVisibleIndex up to but not including lastVisibleIndex; with
		// both at 0, nothing is drawn.
		for (int i = firstVisibleIndex; i < lastVisibleIndex; i++) {
			final PinBallImageView imageView = new PinBallImageView(context,selectedIcon);
			imageView.setImageBitmap(disabledIcon);

			// A plaza with no logo URL, or with either coordinate missing, gets no pin.
			if (TextUtils.isEmpty(plazas.get(i).sLogo)
					|| TextUtils.isEmpty(plazas.get(i).coord[1])
					|| TextUtils.isEmpty(plazas.get(i).coord[0])) {
				continue;
			}
			final LatLng latLng1 = new LatLng((Double.parseDouble(plazas
					.get(i).coord[1])), Double.parseDouble(plazas.get(i).coord[0]));
			final Point pp = projection.toScreenLocation(latLng1);
			final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					selectedIcon.getWidth(), selectedIcon.getHeight());
			// Centres the icon horizontally and puts its bottom edge on the point. For example, a
			// 40x60 icon at (200,300) gets margins left 180, top 240.
			params.leftMargin = pp.x - selectedIcon.getWidth() / 2;
			params.topMargin = pp.y - selectedIcon.getHeight();

			mapFrame.addView(imageView, params);
			ImageLoader.getInstance().displayImage(plazas.get(i).sLogo,
					imageView, ImageOptions.plainOptions());
			// add icon to map
			pinPoints.add(pp);
			drawPolyline(latLng1, pp);
			final String plazaId = plazas.get(i).id, plazaName = plazas.get(i).name;
			final android.content.Intent intent = new android.content.Intent(
					AppUtils.getAppContext(), PlazaInfoActivity.class);
			intent.putExtra("plazaId", plazaId);
			intent.putExtra("plazaName", plazaName);
			// Tapping a pin opens PlazaInfoActivity with the same plazaId and plazaName extras as
			// tapping a list row.
			imageView.setOnClickListener(new IntentClickListener(this, intent));
		}
	}

	/**
	 * Requests page 1, ten items, for the city id in title. The request goes through ApiClient2
	 * rather than the pager, so this method shows loadingDialog itself, and PlazaLoadCallback
	 * handles the reply.
	 */
	public void loadPlazasByCity() {
		page = 1;
		loadingDialog.show();
		requestSigner = new RequestSigner();
		requestSign = requestSigner.getUrl();
		plazaRequest = new PlazaListRequest();

		plazaRequest.map.put("city", title);

		plazaRequest.map.put("page", String.valueOf(page));
		plazaRequest.map.put("cnt", "10");
		ApiClient2.sendRequest(0, requestSign,
				plazaRequest.map, new PlazaLoadCallback(this));

	}

	final void applyCityChange() {
		// Saves subtitle as cityName and title as cityId. release reads these back, and
		// CityLocateTask compares against the saved name.
		PrefsUtil.putString(context, "cityName", this.subtitle);
		PrefsUtil.putString(context, "cityId", this.title);
		menuButton.setOnClickListener(this);
		// Resetting both indices makes moveToSelectedPlaza centre on plazas.get(0).
		firstVisibleIndex = 0;
		lastVisibleIndex = 0;
		loadingDialog.dismiss();
		cityText.setText(this.subtitle);
		// The list is made visible only when there are plazas; the call never hides it.
		if (plazas.size() != 0) {
			plazaList.setVisibility(View.VISIBLE);
		}
		setupAdapter();
		bindDragListener();
		moveToSelectedPlaza();
		// The city lookup starts only on the first call, after the list is set up.
		if (firstStart) {
			firstStart = false;
			requestCityInfo();
		}
		plazaList.setOnScrollListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_drag_layout3_menu:
			dragLayout3.open();
			break;
		case R.id.tv_drag_layout3_place:
			// The cast requires context to be a MainActivity; the result comes back to it with
			// request code 5.
			Intent intent = new Intent((MainActivity) context,
					SelectCityActivity.class);
			((MainActivity) context).startActivityForResult(intent,
					5);
			break;

		case R.id.drag_layout3_avatar:// 联系人列表
			if (UserSession.isLoggedIn()) {// 如果登录显示联系人列表 否则 显示登录页面

				Intent intent2 = new Intent(context, ContactListActivity.class);
				intent2.putExtra("type", 1);

				AppUtils.startActivityWithAnim(intent2);
			} else {
				new LoginDialog(context, 10).show();
			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Indices come from the view rather than the arguments. When the last visible row is the
		// adapter's final item, it steps back by one. A non-zero first position also steps back by
		// one. For example, positions 3 to 9 of 10 items give firstVisibleIndex 2 and
		// lastVisibleIndex 8.
		firstVisibleIndex = view.getFirstVisiblePosition();
		lastVisibleIndex = view.getLastVisiblePosition();
		if (view.getAdapter() != null) {
			if (lastVisibleIndex == view.getAdapter().getCount() - 1) {
				this.lastVisibleIndex = lastVisibleIndex - 1;
			}
		}
		if (firstVisibleIndex != 0) {
			firstVisibleIndex -= 1;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		// Forwarded so the RefreshListView still gets scroll-state changes while this page is its
		// scroll listener.
		plazaList.onScrollStateChanged(view, scrollState);

	}

}
