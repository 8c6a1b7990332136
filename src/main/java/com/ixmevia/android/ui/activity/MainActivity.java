/*
 * Hosts the main screen and the Bluetooth beacon scan that runs behind it. createContentView adds
 * a MainFragment, which starts scanning on a timer, and it also registers the SDK error and
 * Bluetooth state receivers, starts the status service, renews a saved login and fetches client
 * config. Network calls go through ApiClient2.request with a signed parameter map and a callback
 * that holds this activity. onActivityResult sends each request code's result to the fragment's
 * tabs, or chains on to the label and background screens. onStop and onRestart change the beacon
 * manager's scan timing when the app leaves or returns to the foreground. Fragment, beacon and
 * Bluetooth state sit in static fields, so it lasts as long as the process rather than one
 * activity instance.
 */
package com.ixmevia.android.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.IBeaconInfo;
import com.ixmevia.android.bean.request.ClientConfigRequest;
import com.ixmevia.android.bean.request.IbeaconInfoRequest;
import com.ixmevia.android.bean.request.LoginRequest;
import com.ixmevia.android.bean.response.ClientConfigResponse;
import com.ixmevia.android.bean.response.IbeaconInfoResponse;
import com.ixmevia.android.bean.response.LoginResponse;
import com.ixmevia.android.fragment.MainFragment;
import com.ixmevia.android.login.ListTabController;
import com.ixmevia.android.login.PlazaPage;
import com.ixmevia.android.net.ApiClient2;
import com.ixmevia.android.net.ApiRequester;
import com.ixmevia.android.net.ClientConfigRequester;
import com.ixmevia.android.net.IbeaconInfoRequester;
import com.ixmevia.android.receiver.BluetoothStateReceiver;
import com.ixmevia.android.server.AppStatusService;
import com.ixmevia.android.utils.BitmapUtils;
import com.ixmevia.android.utils.FileUtils;
import com.ixmevia.android.utils.JniClient;
import com.ixmevia.android.utils.PrefsUtil;
import com.ixmevia.android.utils.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {

	public static String fragmentTag;
	/**
	 * Set by initFragment; pauseFragment, resumeFragment, onResume, onRestart and onActivityResult
	 * all dereference it, so none of them may run before createContentView.
	 */
	public static MainFragment mainFragment;
	public static String imageName;
	public static List<IBeaconInfo> beaconList;
	public static List<IBeaconInfo> scannedBeacons;
	public static boolean bluetoothEnabled = false;//标记手机是否打开了蓝牙
	/**
	 * Cleared when the user declines the enable request (request code 9); because it is static,
	 * enableBluetooth stops asking for the rest of the process lifetime.
	 */
	public static boolean bluetoothRequestAllowed = true;//标记是否允许请求打开蓝牙
	static {
		// Runs once when the class is first loaded, before any instance exists; if the library
		// cannot be found, loading the class fails.
		System.loadLibrary("SodaNdk");//加载JNI库
	}
	IbeaconInfoResponse ibeaconResponse;
	/**
	 * Shared by login and fetchClientConfig; each call overwrites it with a fresh sign before
	 * sending its request.
	 */
	private String requestSign;
	LoginResponse loginResponse;
	ClientConfigResponse clientConfigResponse;
	String beaconUuid;
	String beaconMajor;
	String beaconMinor;
	int beaconRssi;
	// Beacon ids derived by BeaconProcessTask: label for the app's own UUID, pendingValue for others.
	String label;
	String pendingValue;
	int retryCount = 0;
	com.a.a.c beaconManager;
	BluetoothStateReceiver bluetoothReceiver;
	BluetoothAdapter bluetoothAdapter;//手机蓝牙适配器
	MainActivity$SDKReceiver sdkReceiver;

	/**
	 * 获取主fragment
	 */
	public static MainFragment getFragment() {
		return mainFragment;
	}

	/**
	 * 暂停fragment的刷新
	 */
	public static void pauseFragment() {
		// Acts only while the static scanning flag is set, so repeated calls stop the blink once;
		// onResume clears the flag, which makes the next resumeFragment start the blink.
		if (scanning) {
			mainFragment.stopBlink();
			scanning = false;
		}
	}

	/**
	 * 恢复fragment的刷新
	 */
	public static void resumeFragment() {
		if (!scanning) {
			mainFragment.startBlink();
			scanning = true;
		}
	}

	/**
	 * 初始化FM
	 */
	private void initFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		//开启一个事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Each call replaces the static reference with a new fragment; commit is asynchronous, so
		// the fragment's views are not ready when this method returns.
		mainFragment = new MainFragment();
		transaction.add(R.id.index_content, mainFragment);
		transaction.commit();
		// Runs after the fragment is added, which means scanning starts on every content creation.
		enableBluetooth();//启动蓝牙扫描
	}

	/**
	 * 子类要实现这个方法为内容区填充布局文件
	 */
	@Override
	protected View createContentView() {
		// Must come before setContentView; Android rejects window features requested after content
		// has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题

		View view = View.inflate(this, R.layout.layout_main, null);
		this.setContentView(view);
		initFragment();
		//注册key验证错误和网络错误广播
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		sdkReceiver = new MainActivity$SDKReceiver(this);
		// Paired with the unregisterReceiver call in onDestroy, so each registration here needs
		// its matching removal there.
		registerReceiver(sdkReceiver, iFilter);
		startStatusService();//启动状态服务
		//嗅探模式未设置时默认为convention
		if (TextUtils.isEmpty(PrefsUtil.getString2(this, "sniffertype"))) {
			PrefsUtil.putString(this, "sniffertype", "convention");
		}
		if (UserSession.isLoggedIn()) {//用户已经登陆，保持会话
			login();
		}
		//注册蓝牙状态改变广播
		bluetoothReceiver = new BluetoothStateReceiver();
		IntentFilter mFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		// Also unregistered in onDestroy.
		registerReceiver(bluetoothReceiver, mFilter);
		//获取客户端配置
		fetchClientConfig();
		return view;
	}

	/**
	 * 从字符串中去除指定字符串
	 * @param str
	 * @param needRemove
	 * @return
	 */
	public String stripText(String str, String needRemove) {
		// Removes every occurrence and then trims the result; for example stripText(" ab-cd ",
		// "-") gives " abcd " and then "abcd".
		return str.replace(needRemove, "").trim();
	}

	/**
	 * 根据bid查询beacon在平台上的信息
	 * @param bid
	 */
	public void uploadBid(final String bid) {
		IbeaconInfoRequester nr = new IbeaconInfoRequester();
		IbeaconInfoRequest ibeaconRequest = new IbeaconInfoRequest();
		String sign = nr.getSign();
		// The bid is encoded by JniClient.desEncode and then Base64 with the DEFAULT flag, which
		// wraps long output and ends it with a newline.
		String encodeBid = Base64.encodeToString(JniClient.desEncode(bid), Base64.DEFAULT);
		ibeaconRequest.map.put("bid", encodeBid);//bid经加密后上传
		//蓝牙设备对应的bid获取对应的商品
		ApiClient2.request(0, sign, ibeaconRequest.map, new IbeaconInfoCallback(this, bid));
	}

	/**
	 * 根据uuid更新对应的beacon的信号强度和更新时间
	 */
	public void updateRssi(String uuid, int rssi, List<IBeaconInfo> list) {
		// Updates every entry whose uuid matches, not just the first one; an empty list or a uuid
		// with no match changes nothing.
		for (int i = 0; i < list.size(); i++) {
			IBeaconInfo info1 = list.get(i);
			if (info1.getUuid().equals(uuid)) {//更新uuid对应的beacon的信号强度和更新时间
				info1.setTime(System.currentTimeMillis());
				info1.setRssi(rssi);
			}
		}
	}

	/**
	 * Set by onStop when the app has gone to the background, then read and cleared by onRestart.
	 */
	private boolean stoppedInBackground;
	private String bitmapPath;
	private String backgroundPath;

	/**
	 * 打开蓝牙
	 */
	public void enableBluetooth() {
		// The adapter is looked up once and cached for later calls.
		if (bluetoothAdapter == null) {
			//通过默认的蓝牙适配器获取到本地蓝牙适配器
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}
		// 检查设备是否支持bluetooth le
		if (android.os.Build.VERSION.SDK_INT <= 17) {
			new com.a.a.e("Bluetooth LE not supported by this device");
		} else {
			startScan();
		}
		int state = bluetoothAdapter.getState();
		// Asks the user only when Bluetooth is off, asking is still allowed and the device
		// supports LE; the answer arrives in onActivityResult with request code 9.
		if (state == BluetoothAdapter.STATE_OFF && bluetoothRequestAllowed
				&& android.os.Build.VERSION.SDK_INT > 17) {
			Intent bIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);//请求打开蓝牙
			startActivityForResult(bIntent, 9);
		}
		if (bluetoothAdapter.isEnabled()) {
			bluetoothEnabled = true;
		}
	}

	private Timer scanTimer;
	private TimerTask scanTask;

	public MainActivity() {
		// Field initializers such as handler and scanListener run before this body; Timer(true)
		// runs its thread as a daemon, so the thread does not keep the process alive.
		scanTask = new ScanTimerTask(this);
		scanTimer = new Timer(true);
	}

	Handler handler = new MainHandler(this);
	com.beacon.sdk.BeaconListener scanListener = new BeaconScanListener(this);

	public void startScan() {
		beaconManager = com.a.a.c.a(this);
		beaconManager.a(scanListener);
		// First run after 1 s, then every 2 s. A TimerTask can be scheduled only once, so
		// startScan must run at most once per activity instance.
		scanTimer.schedule(scanTask, 1000l, 2000l);
	}

	/**
	 * Tracks whether the fragment's blink is running; see pauseFragment and resumeFragment.
	 */
	private static boolean scanning;

	/**
	 * APP是否处于前端显示状态
	 * @return
	 */
	public boolean isAppForeground() {
		ActivityManager aManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		String pName = getPackageName();
		List<RunningAppProcessInfo> appProcesses = aManager
				.getRunningAppProcesses();
		// With no process list available, the app is treated as being in the background.
		if (appProcesses == null) {
			return false;
		}
		// True only when a process named like this package reports IMPORTANCE_FOREGROUND.
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(pName)
					&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;// 前台运行
			}
		}
		return false;// 处于后台
	}

	/**
	 * 客户端启动状态服务
	 */
	public void startStatusService() {
		startService(new Intent(this, AppStatusService.class));
	}

	/**
	 * 停止状态服务
	 */
	public void stopStatusService() {
		stopService(new Intent(this, AppStatusService.class));
	}

	/**
	 * 维持登陆后的会话状态
	 */
	public void login() {
		ApiRequester nr = new ApiRequester();
		LoginRequest loginRequest = new LoginRequest();
		requestSign = nr.getSign();
		// A stored openId takes precedence: only openId is sent. Without it, the saved mobile and
		// password are sent instead, and UserInfoCallback handles the reply.
		if (TextUtils.isEmpty(PrefsUtil.getString2(this, "openId"))) {
			loginRequest.map.put("username", PrefsUtil.getString2(this, "mobile"));
			loginRequest.map.put("pwd", PrefsUtil.getString2(this, "userPwd"));
		} else {
			loginRequest.map.put("openId", PrefsUtil.getString2(this, "openId"));
		}
		ApiClient2.request(1, requestSign, loginRequest.map, new UserInfoCallback(this));
	}

	/**
	 * 处理各个界面返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent activityResult) {
		// Each code is tested in its own if, not an else-if chain, and super is called last. Code
		// 15 comes back from DefineBackgroundActivity, which codes 13 and 14 open below.
		if (requestCode == 15) {//从DefineBackgroundActivity返回
			MainActivity.mainFragment.getSideTab().loadBackground(UserSession.getBackground());
		}
		if (requestCode == 11 && resultCode == 2) {
			MainActivity.mainFragment.getSideTab().reloadPosts();
		}
		// The returned cityId goes into the home tab's title and cityName into its subtitle; tab 0
		// becomes current and the home tab is released so it can refresh.
		if (requestCode == 5 && activityResult != null) {//从选择城市控件返回
			PlazaPage home = MainActivity.mainFragment.getHomeTab();
			home.title = activityResult.getStringExtra("cityId");
			home.subtitle = activityResult.getStringExtra("cityName");
			home.needRefresh = true;
			MainActivity.mainFragment.getListTab().fromSelectCity = true;
			MainActivity.mainFragment.currentTab = 0;
			home.release();
		}
		if (requestCode == 10) {
			PlazaPage home = MainActivity.mainFragment.getHomeTab();
			MainActivity.mainFragment.getListTab().fromSelectCity = true;
			home.loadFlag = true;
			MainActivity.mainFragment.currentTab = 0;
			home.release();
		}
		// Same as code 5, but applied to the list tab, which becomes tab 1, while the home tab is
		// only marked for refresh.
		if (requestCode == 6 && activityResult != null) {//从广场选择城市
			ListTabController liTa = MainActivity.mainFragment.getListTab();
			liTa.title = activityResult.getStringExtra("cityId");
			liTa.subtitle = activityResult.getStringExtra("cityName");
			MainActivity.mainFragment.currentTab = 1;
			liTa.fromSelectCity = true;
			MainActivity.mainFragment.getHomeTab().needRefresh = true;
			liTa.release();
		}
		if (requestCode == 9) {//从请求打开蓝牙界面返回
			if (resultCode == Activity.RESULT_OK) {
				Toast.makeText(this, "蓝牙已经开启", Toast.LENGTH_SHORT).show();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				// A cancelled request stops further prompts through the static flag; any other
				// result code shows no toast.
				bluetoothRequestAllowed = false;
				Toast.makeText(this, "不允许蓝牙开启", Toast.LENGTH_SHORT).show();
			}
		}
		if (requestCode == 8) {
			// Goes back to the tab that was shown before the screen opened with code 8.
			MainActivity.mainFragment.currentTab = MainActivity.mainFragment.previousTab;
			mainFragment.updateContent();
		}
		if ((requestCode == 7 || requestCode == 16) && resultCode == 2) {
			MainActivity.mainFragment.getContentTab().reloadFirstPage();
		}
		if (requestCode == 4 || requestCode == 12) {
			MainActivity.mainFragment.updateContent();
		}
		// Photo flow: the file name comes from the static imageName. If the file exists, it is
		// loaded, compressed again as JPEG at quality 100 and passed as bytes plus path to
		// LabelActivity with code 16. A result of 2 from that screen reloads the content tab (code
		// 7 or 16 above).
		if (requestCode == 1) {//拍照后进入标签界面
			bitmapPath = FileUtils.getDirectory("bitmap") + "/" + MainActivity.imageName + ".jpg";
			if (new File(bitmapPath).exists()) {
				Intent intent = new Intent();
				intent.setClass(this, LabelActivity.class);
				Bitmap bitmap = BitmapUtils.loadBitmap(bitmapPath);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				intent.putExtra("bitmap", baos.toByteArray());
				intent.putExtra("path", bitmapPath);
				startActivityForResult(intent, 16);
			}
		}
		// Background photo flow: the file opens DefineBackgroundActivity with code 15, and on
		// return code 15 reloads the side tab's background.
		if (requestCode == 13) {//拍照后进入定制背景界面
			backgroundPath = FileUtils.getDirectory("bitmap") + "/" + MainActivity.imageName + ".jpg";
			if (new File(backgroundPath).exists()) {
				Intent intent = new Intent();
				intent.setClass(this, DefineBackgroundActivity.class);// 剪裁
				intent.putExtra("bgpath", backgroundPath);
				startActivityForResult(intent, 15);
			}
		}
		if (requestCode == 14 && activityResult != null) {
			Uri uri = activityResult.getData();
			// 查询选择图片
			String[] projection = { MediaStore.Images.Media.DATA };
			// Looks up the file path in the DATA column; if the cursor has no first row, the path
			// is null and nothing is launched.
			Cursor cursor = managedQuery(uri, projection, null, null, null);
			int col = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			// 将光标置于开头，根据索引值获取图片路径
			backgroundPath = cursor.moveToFirst() ? cursor.getString(col) : null;
			if (backgroundPath != null) {
				Intent intent = new Intent();
				intent.setClass(this, DefineBackgroundActivity.class);// 剪裁
				intent.putExtra("bgpath", backgroundPath);
				startActivityForResult(intent, 15);
			}
		}
		// Unlike code 14, LabelActivity is opened even when no path was found, just without the
		// bitmap and path extras.
		if (requestCode == 2) {//从相册选择照片
			if (activityResult != null) {
				Uri uri = activityResult.getData();
				// 查询选择图片
				String[] projection = { MediaStore.Images.Media.DATA };
				Cursor cursor = managedQuery(uri, projection, null, null, null);
				int col = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				// 将光标置于开头，根据索引值获取图片路径
				bitmapPath = cursor.moveToFirst() ? cursor.getString(col) : null;
				Intent intent = new Intent();
				intent.setClass(this, LabelActivity.class);
				if (!TextUtils.isEmpty(bitmapPath)) {
					Bitmap bitmap = BitmapUtils.loadBitmap(bitmapPath);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					intent.putExtra("bitmap", baos.toByteArray());
					intent.putExtra("path", bitmapPath);
				}
				startActivityForResult(intent, 16);
			}
		}
		super.onActivityResult(requestCode, resultCode, activityResult);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Writing "0" makes the next onResume select the first tab; the receivers registered in
		// createContentView are removed, and cancelling the timer stops the scan task.
		PrefsUtil.putString(this, "currentIndex", "0");
		unregisterReceiver(sdkReceiver);
		unregisterReceiver(bluetoothReceiver);
		scanTimer.cancel();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is consumed. handleBack runs and the status service stops, and
		// returning false reports the key as not handled; repeats from a held key go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.handleBack();
			stopStatusService();//按返回键时停止状态服务
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		// The beacon manager is created here only on API level 19 and above, a higher limit than
		// the level 17 check in enableBluetooth.
		if (beaconManager == null && android.os.Build.VERSION.SDK_INT > 18) {
			beaconManager = com.a.a.c.a(this);
		}
		// Only a return from the background refetches config, restores continuous scanning (1000
		// ms scans with 0 ms gaps; 3000 ms scans in the background), renews the login and
		// reselects the saved tab.
		if (stoppedInBackground) {
			fetchClientConfig();
			if (beaconManager != null) {
				beaconManager.i();
				beaconManager.setForegroundScanPeriod(1000l);
				beaconManager.setForegroundBetweenScanPeriod(0l);
				beaconManager.setBackgroundScanPeriod(3000l);
				beaconManager.setBackgroundBetweenScanPeriod(0l);
				beaconManager.applyScanConfig(beaconManager.getScanConfig());
			}
			stoppedInBackground = false;
			if (UserSession.isLoggedIn()) {//用户会话一直在线
				login();
			}
			String currentIndex = PrefsUtil.getString2(this, "currentIndex");
			// There is no empty check here, unlike in onResume, so currentIndex is expected to
			// hold an integer string.
			mainFragment.currentTab = Integer.parseInt(currentIndex);
			mainFragment.selectTab(mainFragment.currentTab);
		}
		super.onRestart();
	}

	@Override
	protected void onResume() {
		String currentIndex = PrefsUtil.getString2(this, "currentIndex");
		// The tab is restored only when an index has been saved.
		if (!TextUtils.isEmpty(currentIndex)) {
			mainFragment.currentTab = Integer.parseInt(currentIndex);
			mainFragment.selectTab(mainFragment.currentTab);
		}
		scanning = false;
		super.onResume();
	}

	@Override
	protected void onStop() {
		if (beaconManager == null && android.os.Build.VERSION.SDK_INT > 18) {
			beaconManager = com.a.a.c.a(this);
		}
		// Moving to another of the app's own activities leaves it in the foreground, so scanning
		// is throttled only when the whole app is hidden.
		if (!isAppForeground()) {
			stoppedInBackground = true;
			if (beaconManager != null) {
				beaconManager.i();
				beaconManager.setForegroundScanPeriod(1000l);
				// A 1000 ms scan followed by a 10000 ms gap works out to one scan about every 11 s
				// until onRestart restores a 0 ms gap.
				beaconManager.setForegroundBetweenScanPeriod(10000l);
				beaconManager.applyScanConfig(beaconManager.getScanConfig());
			}
		}
		super.onStop();
	}

	/**
	 * 获取客户端配置
	 */
	public void fetchClientConfig() {
		// Called from createContentView and again from onRestart after a background stop;
		// ClientConfigCallback handles the reply.
		ClientConfigRequester configRequester = new ClientConfigRequester();
		ClientConfigRequest clientConfigRequest = new ClientConfigRequest();
		requestSign = configRequester.getSign();
		ApiClient2.request(0, requestSign, clientConfigRequest.map, new ClientConfigCallback(this));
	}
}
