/*
 * Shop detail screen. createContentView inflates and injects the views, then initData shows a
 * progress dialog, starts CityLocator so that onRotate turns the compass arrow, reads the shopId
 * and fromNearByPager extras and submits ShopInfoLoadTask to TaskExecutor; shopInfo stays null
 * until that task fills it. Follow and favorite clicks submit ShopInfoSubscribeTask when logged in
 * and show a LoginDialog otherwise. onGlobalLayout measures the info and shadow heights once, and
 * toggleExpand uses them to enlarge the photo area. The locator is stopped in onStop and started
 * again in onRestart.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixmevia.android.R;
import com.ixmevia.android.api.SubscribeBrandApi;
import com.ixmevia.android.bean.response.ShopInfoResponse;
import com.ixmevia.android.bean.response.SubscribeBrandResponse;
import com.ixmevia.android.location.CityLocator;
import com.ixmevia.android.sensor.OrientationListener;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.ui.widget.MyComposeImageView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.BitmapUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.UserSession;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ShopInfoActivity extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnGlobalLayoutListener,OrientationListener {

	@ViewInject(R.id.espfsi_btn_back)
	private ImageView backButton;
	
	/*
	 *  plaza button
	 */
	
	@ViewInject(R.id.espfsi_btn_plaza)
	private ImageView plazaButton;

	// images
	@ViewInject(R.id.espfsi_iv_shop_logo)
	ImageView logoImage;

	@ViewInject(R.id.espfsi_iv_show_scroll)
	MyComposeImageView composeImage;

	// info fields
	@ViewInject(R.id.espfsi_tv_shop_name)
	TextView titleText;

	@ViewInject(R.id.espfsi_tv_shop_loc)
	TextView addressText;

	@ViewInject(R.id.espfsi_tv_shop_phone)
	TextView phoneText;

	@ViewInject(R.id.espfsi_tv_shop_hour)
	TextView hoursText;

	@ViewInject(R.id.espfsi_tv_shop_intro)
	TextView descText;
	
	@ViewInject(R.id.espfsi_tv_shop_type)
	TextView shopTypeText;

	// buttons

	@ViewInject(R.id.espfsi_tv_get_coupon)
	TextView followText;

	@ViewInject(R.id.espfsi_tv_get_favorite)
	TextView favoriteText;

	@ViewInject(R.id.espfsi_sd_shop_info)
	ScrollView infoScrollView;
	

	@ViewInject(R.id.espfsi_sd_shove_scroll)
	ScrollView photoScrollView;
		
	@ViewInject(R.id.espfsi_ll_show_info)
	private LinearLayout contentLayout;

	@ViewInject(R.id.espfsi_v_top_div)
	private View shadowView;

	@ViewInject(R.id.espfsi_iv_show_spinner)
	private ImageView arrowImage;


	// entities
	ShopInfoResponse.ShopInfoData shopInfo;
	SubscribeBrandApi service;
	Bitmap shadowBitmap;
	
	Handler handler = new ShopInfoHandler(this);
	SubscribeBrandResponse subscribeResponse;
	Dialog progressDialog;
	PhotoViewAttacher photoViewAttacher;
	
	Dialog loadingDialog;
	private Dialog dialog;
	/**
	 * Holds ShopInfoLoadTask, submitted once by initData; infoCallback below holds
	 * ShopInfoSubscribeTask, submitted by refreshData on each follow or favorite click while
	 * logged in.
	 */
	Runnable locationCallback = new ShopInfoLoadTask(this);	
	Runnable infoCallback = new ShopInfoSubscribeTask(this);
	
	private CityLocator locator;
	// animation related
	private int contentHeight;
	/**
	 * Both this and contentHeight are 0 until onGlobalLayout first runs, so a toggle before then
	 * adds nothing to the photo area's height.
	 */
	private int shadowHeight;
	private int fromYPos;
	private int toYPos;
	private boolean expanded;
	Bitmap bitmap;
	private boolean fromNearby;
	float[] matrixValues;
	private View rootView;
	Bitmap templateBitmap;
	
	DisplayImageOptions displayOptions;
	
	String shopId;
	String shopName;
	
	private void initData() {
		// for show progress dialog during request process
		progressDialog = DialogUtils.createLoadingDialog(this, true);
		progressDialog.show();
		locator = new CityLocator(this);
		locator.setListener((OrientationListener) this);
		locator.start();
		// Without an orientation sensor no heading arrives, so the compass arrow is hidden.
		if(locator.getSensor() == null){
			arrowImage.setVisibility(View.INVISIBLE);
		}
		
		displayOptions = new DisplayImageOptions.Builder()
								.cacheInMemory(true)
								.cacheOnDisk(true)
								.build();
		// Only the width of this bitmap is used, as both sides of the square that captureView
		// measures views into.
		templateBitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.espfl_place);

		
		dialog = new LoginDialog(this, 0);
		
		// data
		Intent intent = getIntent();
		
		// Defaults to false when the extra is missing, which leaves the plaza button visible.
		fromNearby = intent.getBooleanExtra("fromNearByPager", false);
		
		if(fromNearby) plazaButton.setVisibility(View.INVISIBLE);
		
		/*
		 * get shopId
		 */
		shopId = intent.getStringExtra("shopId");
		
		LogUtil.error("received shopId" + shopId);
		
		TaskExecutor.getInstance().execute(locationCallback);
	}

	private void initListeners() {
		// head
		backButton.setOnClickListener(this);
		plazaButton.setOnClickListener(this);
	
		// left and right buttons
		followText.setOnClickListener(this);
		favoriteText.setOnClickListener(this);
		composeImage.setOnClickListener(this);
	}

	
	final void toggleExpand(){
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photoScrollView.getLayoutParams();
		// Expanding adds the content height minus the shadow height to the 200dp base and zooms to
		// 1.5. For example, with contentHeight 600 and shadowHeight 40 the height becomes
		// dpToPx(200) + 560. Collapsing restores the base height and scale 1. photoViewAttacher
		// must be set before the first call.
		if (!expanded) {
			params.height = AppUtils.dpToPx(200) + (contentHeight - shadowHeight);
			photoViewAttacher.setScale(1.5f);
		} else {
			params.height = AppUtils.dpToPx(200);
			photoViewAttacher.setScale(1f);
		}
		expanded = !expanded;
		photoScrollView.setLayoutParams(params);
	
	// The image is sized again after the new layout params are set.
	BitmapUtils.resizeImageView(photoScrollView,
			composeImage);
	}
	
	
	
	/**
	 * capture a view, measured square at the template bitmap's width
	 * 
	 * @param view
	 * @return
	 */
	public Bitmap captureView(View view) {
				 
		// Both dimensions use EXACTLY with the template width, so a template 120px wide gives a
		// 120x120 view whatever its content. layout then places the view at the origin before its
		// drawing cache is built.
		view.measure(View.MeasureSpec.makeMeasureSpec(templateBitmap.getWidth(),
				View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(templateBitmap.getWidth(),
						View.MeasureSpec.EXACTLY));

		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

		view.buildDrawingCache();

		return view.getDrawingCache();
	}
	
	@Override
	protected View createContentView() {
		
		rootView = View.inflate(AppUtils.getAppContext(),R.layout.espo_named_brand_info_content,
				null);
		setContentView(rootView);
		// Injection must follow setContentView and come before initData and initListeners, which
		// dereference the injected views.
		ViewUtils.inject(this, rootView);
		
		initData();
		
		initListeners();
		
		
		// onGlobalLayout removes this listener after its first call, so the heights come from the
		// first layout only.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		return rootView;
	}
	
	@Override
	public void onRotate(float azimuth) {
		arrowImage.setRotation(azimuth);
	}

	/**
	 * runs the subscribe task in the background
	 */
	public void refreshData() {
		TaskExecutor.getInstance().execute(infoCallback);
		
	}
		
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		//back button to parent activity
		case R.id.espfsi_btn_back:
			finish();
			// Called right after finish so the closing screen uses the left-in and left-out
			// animations.
			overridePendingTransition(
					R.anim.activity_left_in, R.anim.activity_left_out);
			break;
		//if user hits the plazaButton, we should open the information page of the current plaza
		case R.id.espfsi_btn_plaza:
			/*
			 * go to plaza
			 */
			intent = new Intent(this, PlazaInfoActivity.class);		
			// shopInfo is null until the load task fills it, so pressing the plaza button before
			// then does nothing.
			if (shopInfo == null) break;
			intent.putExtra("plazaId", shopInfo.mallId);
			intent.putExtra("plazaName", shopInfo.mallName);
			AppUtils.startActivityWithAnim(intent);
			break;
			
			
		//behaviour of the focusButton
		case R.id.espfsi_tv_get_coupon:
			LogUtil.error("focus");
			// Follow and favorite both call refreshData, so both run the same subscribe task; the
			// clicked view is not passed on.
			if(UserSession.isLoggedIn()){
				refreshData();
			} else {
				new LoginDialog(this, 10).show();
			}
			break;
			
		//behaviour of the favoriteButton
		case R.id.espfsi_tv_get_favorite:
			if(UserSession.isLoggedIn()){
				refreshData();
			} else {
				new LoginDialog(this, 10).show();
			}
		}
	}
	
	
	@Override
	public void onGlobalLayout() {
		contentHeight = contentLayout.getMeasuredHeight();
		shadowHeight = shadowView.getMeasuredHeight();
		LogUtil.info("ll_content_infoHeight:" + contentHeight
				+ "view_shadowHeight:" + shadowHeight);
		// For example, on a 1920px screen with contentHeight 600 and shadowHeight 40, fromYPos is
		// 1320 and toYPos is 1880.
		fromYPos = DeviceUtil.getScreenHeight() - contentHeight;
		toYPos = DeviceUtil.getScreenHeight() - shadowHeight;
		LogUtil.info("fromYPos:" + fromYPos + " toYPos:" + toYPos);
		rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

	}	
	
	@Override
	protected void onStop() {
		super.onStop();
		// The locator is stopped in onStop and started again in onRestart when the screen
		// returns from the background.
		locator.stop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Restarts the locator stopped in onStop, so onRotate calls resume when the screen
		// returns.
		locator.start();
	}

}
