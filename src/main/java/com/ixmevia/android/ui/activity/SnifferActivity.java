/*
 * Shows a map screen with radar-style animations above a four-tab pager of nearby items.
 * createContentView binds the views and starts the map and location client through initMap and
 * then initPositon. initViews then starts the orientation sensor and the pulse and ring
 * animations, and links the pager to the tab indicator. Selecting a tab either filters the shared
 * MainActivity.beaconList by type and age, or shows the loading dialog and hands a loader Runnable
 * to TaskExecutor while that tab has no adapter. The listener, handler and task helpers are all
 * constructed with this activity.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.ixmevia.android.R;
import com.ixmevia.android.adapter.NearbyUsersAdapter;
import com.ixmevia.android.api.FansApi;
import com.ixmevia.android.bean.response.NearbyUsersResponse;
import com.ixmevia.android.brand.BaseView;
import com.ixmevia.android.location.CityLocator;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.nearby.BeaconListScreen;
import com.ixmevia.android.nearby.FansListFragment;
import com.ixmevia.android.nearby.FollowedShopsFragment;
import com.ixmevia.android.nearby.IbeaconListFragment;
import com.ixmevia.android.ui.widget.ListItemCallback;
import com.ixmevia.android.ui.widget.MyMapView;
import com.ixmevia.android.ui.widget.SeismicWaveView;
import com.ixmevia.android.ui.widget.TabSlidingIndicator;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the page listener, registered through the tab indicator, and as the list callback whose
 * refresh and load-more hooks start the user loading tasks.
 */
public class SnifferActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ListItemCallback
{
	//用户列表适配器
	NearbyUsersAdapter nearbyAdapter = null;
	//百度地图
	MapView mapView;
	//百度地图控制
	BaiduMap baiduMap;
	//用户当前位置纬度
	double latitude;
	//用户当前位置经度
	double longitude;
	//百度定位
	LocationClient locationClient;
	//百度定位监听
	public SnifferLocationListener locationListener = new SnifferLocationListener(this);
	//定位标志位
	boolean locating = true;
	
	private RelativeLayout overlayLayout;
	//底部布局控制
	LinearLayout bottomLayout;
	MyMapView myMapView;
	//底部雷达图片
	private ImageView radarImage;
	ImageView radarPulse;
	
	//地图按钮
	private ImageView mapZoomButton;
	//关闭按钮
	private ImageView closeButton;
	
	//四个雷达圈
	ImageView ring1,ring2,ring3,ring4;
	Button actionButton;
	
	//附近用户列表
	List<NearbyUsersResponse.User> nearbyUsers;
	//附近用户数据
	NearbyUsersResponse nearbyResponse;
	// Page of the nearby users last loaded (RefreshUsersTask sets 1, NextPageLoadTask advances it).
	int currentPage;
	// Heading in whole degrees (SnifferOrientationListener) and radius of the last fix.
	int direction;
	float radius;
	// Radar wave, hint, banner and status text of the sniffing animation (SnifferAnimationListener,
	// SnifferHandler); this layout has no such views, so they are detached placeholders.
	SeismicWaveView radarView;
	View hintView, bannerView;
	TextView statusText;
	FansApi fansApi;
	
	//加载对话框
	Dialog loadingDialog;
	Dialog locationDialog;
	
	//条目布局渲染
	private LayoutInflater inflater;
	TextView leftLabel;
	TextView rightLabel;
	
	//方向传感器
	CityLocator sensorHelper;
	Sensor orientationSensor;

	float lastAngle;
	int requestCount;
	
	//标签容器
	private ViewPager viewPager;
	//标签控制
	private TabSlidingIndicator tabIndicator;
	
	//标签列表
	List<String> tabTitles;
	List<BaseView> tabViews;
	//红包视图
	private IbeaconListFragment ibeaconFragment;
	//活动视图
	private BeaconListScreen beaconScreen;
	FollowedShopsFragment shopsFragment;
	FansListFragment fansFragment;
	
	//当前选中的标签
	int selectedTab = 1;
	
	@Override
	protected View createContentView()
	{
		// The layout is inflated and set first because every findViewById below searches the
		// activity's content view.
		View contentView = View.inflate(this, R.layout.activity_sniffer, null);
		setContentView(contentView);
		// The inflater is looked up only once, so a repeated call keeps the existing instance.
		if (inflater == null) 
		{
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		// The map view must be bound before initMap, which reads its map controller and its child
		// views.
		mapView = (MapView) findViewById(R.id.sniffer_map);
		//初始化百度地图
		initMap();
		
		// nearbyUsers has not been assigned at this point, so the adapter is built without a list.
		nearbyAdapter = new NearbyUsersAdapter(nearbyUsers);
		leftLabel = (TextView) findViewById(R.id.left_label);
		rightLabel = (TextView) findViewById(R.id.right_label);
		radarPulse = (ImageView) findViewById(R.id.radar_pulse);
		radarView = new SeismicWaveView(this, null);
		hintView = new View(this);
		bannerView = new View(this);
		statusText = new TextView(this);
		
		ring1 = (ImageView) findViewById(R.id.sniffer_ring1); 
		ring2 = (ImageView) findViewById(R.id.sniffer_ring2); 
		ring3 = (ImageView) findViewById(R.id.sniffer_ring3); 
		ring4 = (ImageView) findViewById(R.id.sniffer_ring4); 
		closeButton = (ImageView) findViewById(R.id.close_sniffer);
		
		radarImage = (ImageView) findViewById(R.id.radar_image);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		myMapView = (MyMapView) findViewById(R.id.map_wrapper);
		
		overlayLayout = (RelativeLayout) findViewById(R.id.overlap_layout);
		actionButton = (Button) findViewById(R.id.action_button);
		
		mapZoomButton = (ImageView) findViewById(R.id.zoom_map);
		viewPager = (ViewPager) findViewById(R.id.list_pager);
		tabIndicator = (TabSlidingIndicator) findViewById(R.id.list_tabs);
		// Ready before any tab can be chosen; SnifferHandler message 8 shows it.
		loadingDialog = DialogUtils.createLoadingDialog(this, false);

		//初始化视图
		initViews();
		
		return contentView;
	}
	
	
	
	/**
	 * 初始化组件
	 */
	private void initViews()
	{
		//初始化方向传感器
		initLocationAuth();
		//启动方向传感器
		sensorHelper.start();
		//获取方向传感器
		orientationSensor = sensorHelper.getSensor();
		myMapView.setOnTouchListener(new SnifferTouchBlocker(this));
		
		//闪烁动画
		AlphaAnimation flickerAnim = new AlphaAnimation(0.1f, 1.0f);
		// Fades radarPulse from 10% to full opacity over one second and back again (REVERSE),
		// repeating forever.
		flickerAnim.setDuration(1000);
		//无限重复
		flickerAnim.setRepeatCount(Animation.INFINITE);
		flickerAnim.setRepeatMode(Animation.REVERSE);
		radarPulse.setAnimation(flickerAnim);
		flickerAnim.start();
		
		//光圈的缩放动画
		startScaleAnimation(ring2, 0);
		// Rings 2 to 4 start 0, 250 and 500 ms apart, so their 750 ms scale-ups overlap one after
		// another; ring1 is not animated.
		startScaleAnimation(ring3, 250);
		startScaleAnimation(ring4, 500);

		
		// The zoom button is wired to SnifferExitListener, not to a zoom action.
		mapZoomButton.setOnClickListener(new SnifferExitListener(this));
		//关闭嗅探窗口
		closeButton.setOnClickListener(new SnifferCloseListener(this));
		
		//初始化标签
		tabTitles = new ArrayList<String>();
		// Titles and tabViews are filled in the same order, so index i of one matches index i of
		// the other, and onPageSelected relies on positions 0 to 3 being the ibeacon, beacon,
		// shops and fans views.
		tabTitles.add("红包");
		tabTitles.add("活动");
		tabTitles.add("女生");
		tabTitles.add("男生");
		
		tabViews = new ArrayList<BaseView>();
		ibeaconFragment = new IbeaconListFragment(this);
		beaconScreen = new BeaconListScreen(this);
		shopsFragment = new FollowedShopsFragment(this);
		fansFragment = new FansListFragment(this);
		
		tabViews.add(ibeaconFragment);
		tabViews.add(beaconScreen);
		tabViews.add(shopsFragment);
		tabViews.add(fansFragment);
		
		SnifferPagerAdapter pagerAdapter = new SnifferPagerAdapter(this);
		//初始化标签容器
		viewPager.setAdapter(pagerAdapter);
		//绑定联动
		tabIndicator.setViewPager(viewPager);
		//标签页面更新监听
		tabIndicator.setOnPageChangeListener(this);
		tabIndicator.setScaleRadio(0);
		//标签颜色
		tabIndicator.setTabColors(AppUtils.getColorById(R.color.sniffer_red), AppUtils.getColorById(R.color.sniffer_green));
	}
	
	/**
	 * 初始化地图控件
	 */
	private void initMap()
	{
		// This controller is used later for the location layer, the zoom and for clearing the map
		// in onItemClick.
		baiduMap = mapView.getMap();
		//开启定位图层
		baiduMap.setMyLocationEnabled(true);
		
		//改变缩放级别
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomBy(4);
		// zoomBy(4) is relative: it adds four levels to the current zoom instead of setting an
		// absolute level.
		baiduMap.animateMapStatus(msu);
		
		//对视觉效果进行处理
		int childSize = mapView.getChildCount();
		// Hides every direct child of the map view that is a ZoomControls or an ImageView; nested
		// children are not visited.
		for (int i = 0; i < childSize; i++)
		{
			View view = mapView.getChildAt(i);
			//去掉百度的LOGO和按钮
			if (view instanceof ZoomControls || view instanceof ImageView)
			{
				view.setVisibility(View.INVISIBLE);
			}
		}
		
		// Location starts from inside initMap, so it only begins once the map has been set up.
		initPositon();
	}
	
	/**
	 * 初始化定位客户端
	 */
	private void initPositon()
	{
		// onDestroy unregisters locationListener and stops this client.
		locationClient = new LocationClient(this);
		//注册定位监听
		locationClient.registerLocationListener(locationListener);
		
		LocationClientOption option = new LocationClientOption();
		//打开gps
		option.setOpenGps(true);
		//设置坐标类型
		option.setCoorType("bd09ll");
		 //设置返回定位结果扫描间隔周期
		option.setScanSpan(500);
		//设置定位客户端参数
		locationClient.setLocOption(option);
		// Starts delivering fixes to locationListener, which was registered above, using the
		// options just set.
		locationClient.start();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Any item click stops location updates and clears all overlays from the map; the position
		// and id are ignored.
		locationClient.stop();
		baiduMap.clear();
	}
	
	/**
	 * 加载红包用户
	 */
	private void loadRedPacketUsers()
	{
		if (!DeviceUtil.isNetworkAvailable(this))
		{
			DialogUtils.showNetworkError(this);
		}
		
		RefreshUsersTask loadTask = new RefreshUsersTask(this);
		loadTask.execute();
	}
	
	/**
	 * 加载活动用户
	 */
	private void loadActivityUsers()
	{
		if (!DeviceUtil.isNetworkAvailable(this))
		{
			DialogUtils.showNetworkError(this);
		}
		
		NextPageLoadTask loadTask = new NextPageLoadTask(this);
		loadTask.execute();
	}

	
	/**
	 * 初始化方向传感器
	 */
	private void initLocationAuth()
	{
		// Created here before initViews calls start(); heading updates go to
		// SnifferOrientationListener.
		sensorHelper = new CityLocator(this);
		sensorHelper.setListener(new SnifferOrientationListener(this));
	}

	
	/**
	 * 某个节点处的缩放动画
	 * startOffset为开始时间
	 * @param contentView
	 * @param startOffset
	 */
	public void startScaleAnimation(ImageView contentView, long startOffset)
	{
		// Scales from zero to full size around the view's own centre (pivots 0.5, 0.5 relative to
		// itself) over 750 ms.
		ScaleAnimation myAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		myAnimation.setDuration(750);
		// setFillBefore keeps the zero scale applied during the start offset, so a delayed ring
		// stays hidden until its turn; ring4, for example, stays hidden for its first 500 ms.
		myAnimation.setFillBefore(true);
		myAnimation.setStartOffset(startOffset);
		myAnimation.setAnimationListener(new SnifferAnimationListener(this, startOffset));
		contentView.setAnimation(myAnimation);
		myAnimation.start();
	}

	
	
	/**
	 * A load-more from the list starts the next-page task, and a refresh starts the refresh task.
	 */
	@Override
	public void onLoadMore()
	{
		loadActivityUsers();
	}
	
	@Override
	public void onRefresh()
	{
		loadRedPacketUsers();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		// The orientation sensor, started in initViews, is stopped here and started again in
		// onRestart; location updates are not stopped.
		sensorHelper.stop();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		sensorHelper.start();
	}

	@Override
	protected void onDestroy()
	{
		// The listener is unregistered before the client stops, so no further fix reaches the
		// listener, which holds this activity.
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
		super.onDestroy();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		
	}

	Handler handler = new SnifferHandler(this);
	//获取红包数据
	public void requestRedPacketData()
	{
		// Runs the shared redPacketTask (a FemaleUsersLoader) on TaskExecutor; the same Runnable
		// instance is reused for every request.
		TaskExecutor.getInstance().execute(redPacketTask);
	}
	//获取红包数据处理线程
	Runnable redPacketTask = new FemaleUsersLoader(this);
	
	//刷新ibeacon数据
	@Override
	public void onPageSelected(int position)
	{
		// Positions 0 and 1 filter MainActivity.beaconList by dataType ("RED" or "ACTIVITY").
		// Entries seen within the last 8000 ms are shown, and older ones are collected as hidden
		// and removed from the shown list. For example, a RED entry whose getTime is 5000 ms old
		// appears on tab 0, and one that is 9000 ms old does not.
		if (position == 0)
		{
			List beaconShows = new ArrayList();
			List beaconHides = new ArrayList();
			//显示当前需要显示的ibeacon
			if (MainActivity.beaconList != null && MainActivity.beaconList.size() > 0)
			{
				for (int i = 0; i < MainActivity.beaconList.size(); i++)
				{
					// Entries without ibeacon data or with an empty dataType are skipped entirely.
					if (MainActivity.beaconList.get(i).getIbeacondata() != null && !TextUtils.isEmpty(MainActivity.beaconList.get(i).getIbeacondata().dataType))
					{
						//是红包
						if (System.currentTimeMillis() - MainActivity.beaconList.get(i).getTime()<=8*1000 && MainActivity.beaconList.get(i).getIbeacondata().dataType.equals("RED"))
						{
							beaconShows.add(MainActivity.beaconList.get(i));
						}
						else if (System.currentTimeMillis() - MainActivity.beaconList.get(i).getTime()>8*1000 && MainActivity.beaconList.get(i).getIbeacondata().dataType.equals("RED"))
						{
							beaconHides.add(MainActivity.beaconList.get(i));
						}
						
						beaconShows.removeAll(beaconHides);
					}
				}
			}

			// The fragment's list is always replaced, with an empty list when beaconList is null
			// or empty.
			ibeaconFragment.setBeacons(beaconShows);
		}
		else if (position == 1)
		{
			List beaconShows = new ArrayList();
			List beaconHides = new ArrayList();
			//显示当前需要显示的ibeacon
			if (MainActivity.beaconList != null && MainActivity.beaconList.size() > 0)
			{
				for (int i = 0; i < MainActivity.beaconList.size(); i++)
				{
					if (MainActivity.beaconList.get(i).getIbeacondata() != null && !TextUtils.isEmpty(MainActivity.beaconList.get(i).getIbeacondata().dataType))
					{
						//是活动
						if (System.currentTimeMillis() - MainActivity.beaconList.get(i).getTime()<=8*1000 && MainActivity.beaconList.get(i).getIbeacondata().dataType.equals("ACTIVITY"))
						{
							beaconShows.add(MainActivity.beaconList.get(i));
						}
						else if (System.currentTimeMillis() - MainActivity.beaconList.get(i).getTime()>8*1000 && MainActivity.beaconList.get(i).getIbeacondata().dataType.equals("ACTIVITY"))
						{
							beaconHides.add(MainActivity.beaconList.get(i));
						}
						beaconShows.removeAll(beaconHides);
					}
				}
			}
			
			beaconScreen.setBeacons(beaconShows);
		}
		else if (position == 2)
		{
			// The request is sent only while the fragment has no adapter; once one is set,
			// selecting the tab again sends nothing.
			if (shopsFragment.getAdapter() == null)
			{
				// The dialog is shown before the background request starts; nothing in this method
				// dismisses it.
				loadingDialog.show();
				//请求数据
				requestRedPacketData();
			}
		}
		else if (position == 3)
		{
			if ( fansFragment.getAdapter() == null)
			{
				loadingDialog.show();
				// Tab 3 uses activityTask in the same way that tab 2 uses redPacketTask.
				requestActivityData();
			}
		}
	}
	
	
	
	//获取活动数据
	public void requestActivityData()
	{
		// Runs the shared activityTask (a MaleUsersLoader) on TaskExecutor, reusing one instance.
		TaskExecutor.getInstance().execute(activityTask);
	}
	//活动处理线程
	Runnable activityTask = new MaleUsersLoader(this);
	
	@Override
	public void onPageScrollStateChanged(int state)
	{
		
	}



	
}
