/*
 * Plays a looping frame animation while a location client, held in a static field, collects fixes
 * that include address details. SplashLocationListener and SplashHandler are both constructed with
 * this activity. enterNextPage starts MainActivity when the isGuided preference is true and
 * GuideActivity otherwise, and finishes the splash in either case.
 */
package com.ixmevia.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixmevia.android.R;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.PrefsUtil;

public class SplashActivity extends Activity
{
	long startTime;
	long firstFrameTime;
	long lastFrameTime;
	//引导页是否结束
	boolean guideFinished;
	// Set on the first fix by SplashLocationListener; SplashJumpThread pads the splash by elapsedTime.
	boolean hasLocated;
	long locateTime;
	long elapsedTime;
	
	/**
	 * Static, so the client created in onCreate stays reachable after this activity finishes; it
	 * is built on the application context rather than the activity.
	 */
	public static LocationClient locationClient;
	//地址监听
	public SplashLocationListener locationListener = new SplashLocationListener(this);
	
	
	
	final void enterNextPage()
	{
		//跳转主界面
		if (PrefsUtil.getBoolean2(this, "isGuided"))
		{
			// Both branches finish the splash after starting the next screen, so Back does not
			// return to it.
			AppUtils.startActivitySafely(new Intent(AppUtils.getAppContext(), MainActivity.class));
			finish();
		}
		else
		{
			AppUtils.startActivitySafely(new Intent(AppUtils.getAppContext(), GuideActivity.class));
			finish();
		}
	}
	
	private Handler splashHandler = new SplashHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		startTime = SystemClock.currentThreadTimeMillis();
		//百度定位
		locationClient = new LocationClient(AppUtils.getAppContext());
		
		LocationClientOption option = new LocationClientOption();
		//打开gps
		option.setOpenGps(true);
		//设置坐标类型
		option.setCoorType("bd09ll");
		 //设置返回定位结果扫描间隔周期
		option.setScanSpan(1000);
		// "all" asks for full address details with each fix.
		option.setAddrType("all");
		//设置定位客户端参数
		locationClient.setLocOption(option);
		locationClient.start();
		//注册定位监听
		locationClient.registerLocationListener(locationListener);
		
		//启动逐帧动画
		final ImageView splashView = (ImageView) findViewById(R.id.splash);
		splashView.setBackgroundResource(R.anim.splash);
		AnimationDrawable splashAnim = (AnimationDrawable) splashView.getBackground();
		// With one-shot off, the frames loop until the activity is left.
		splashAnim.setOneShot(false);
		splashAnim.start();
	}
	
}
