/*
 * Settings screen for the signed-in user. createContentView inflates the layout, looks up each
 * view by id, shows the cache size on the clear-cache row and attaches click listeners.
 * initListeners then fills the sex, user id and disturb texts from UserSession, and onRestart runs
 * it again so those texts are read afresh on return. logout blanks the stored profile preferences,
 * marks the session logged out and finishes, while registerListener runs clearCacheTask on
 * TaskExecutor.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.LoginOutResponse;
import com.ixmevia.android.api.UserInfoService;
import com.ixmevia.android.utils.CacheUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.PrefsUtil;
import com.ixmevia.android.utils.UserSession;
import com.ixmevia.android.task.TaskExecutor;

public class SetUpActivity extends BaseActivity{

	private ImageView backButton;
	TextView cacheSizeText;
	private TextView exitText;
	private Button logoutButton;
	private LinearLayout accountLayout;	
	private LinearLayout nickLayout;
	private LinearLayout aboutLayout;
	private LinearLayout mobileLayout;
	private LinearLayout avatarLayout;
	LinearLayout sexLayout;
	private LinearLayout vibrateLayout;
	private TextView disturbText;
	private TextView userIdText;
	private TextView sexText;
	private Button quitButton;
	RelativeLayout moreLayout;
	RelativeLayout fontLayout;
	LinearLayout profileLayout;
	Dialog progressDialog;
	
	Handler handler = new SetUpHandler(this);

	UserInfoService service;
	
	LoginOutResponse loginOutResponse;
	Dialog loadingDialog;
	/**
	 * Holds a LogoutTask bound to this activity, which registerListener submits to TaskExecutor.
	 */
	Runnable clearCacheTask = new LogoutTask(this);
	

	@Override
	protected View createContentView() {
		View contentView = View.inflate(this, R.layout.espw_fl_pf_set_layout,null);
		setContentView(contentView);

		userIdText = (TextView) this.findViewById(R.id.userid);
		sexText = (TextView) this.findViewById(R.id.sex);
		
		accountLayout = (LinearLayout) this.findViewById(R.id.ll_profile_account);
		nickLayout = (LinearLayout) this.findViewById(R.id.ll_nick_id);
		profileLayout = (LinearLayout) this.findViewById(R.id.ll_base_info);
		fontLayout = (RelativeLayout) this.findViewById(R.id.fl_error_layout);
		quitButton = (Button) this.findViewById(R.id.espb_btn_retry);
		moreLayout = (RelativeLayout) this.findViewById(R.id.espb_fl_loading_layout);
		disturbText = (TextView) findViewById(R.id.tv_mstatus);
	
		backButton = (ImageView) this.findViewById(R.id.espfpi_btn_base_info_quit);
		cacheSizeText = (TextView) this.findViewById(R.id.fmc_tv_clear_cache);
		exitText = (TextView) this.findViewById(R.id.tv_espsp_logout);
		logoutButton = (Button) this.findViewById(R.id.btn_espsp_logout);
		sexLayout = (LinearLayout) this.findViewById(R.id.ll_profile_sex);
		avatarLayout = (LinearLayout) this.findViewById(R.id.ll_echat_avatar);
		mobileLayout = (LinearLayout) this.findViewById(R.id.ll_mobile_id);
		aboutLayout = (LinearLayout) this.findViewById(R.id.fl_more_about);
		vibrateLayout =  (LinearLayout) this.findViewById(R.id.ll_vibrate_status);
		
		service = new UserInfoService();

		// Any exception from reading the cache size is printed and swallowed, leaving the row with
		// its layout text, so a failure here never stops the listeners below from being attached.
		try {
			cacheSizeText.setText("清除缓存(" + CacheUtils.getCacheSize() + ")");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		cacheSizeText.setOnClickListener(new ClearCacheClickListener(this));
		
		exitText.setOnClickListener(new SetUpOptionClickListener(this));
		logoutButton.setOnClickListener(new SetUpRefreshListener(this));
		backButton.setOnClickListener(new SetUpItemClickListener(this));	
		// Each row gets its own SetUpItemClickListener instance bound to this activity.
		accountLayout.setOnClickListener(new SetUpItemClickListener(this));
		nickLayout.setOnClickListener(new SetUpItemClickListener(this));
		vibrateLayout.setOnClickListener(new SetUpItemClickListener(this));
		aboutLayout.setOnClickListener(new SetUpItemClickListener(this));
		mobileLayout.setOnClickListener(new SetUpItemClickListener(this));
		avatarLayout.setOnClickListener(new SetUpItemClickListener(this));
		sexLayout.setOnClickListener(new SetUpItemClickListener(this));
		initListeners();
		return contentView;
	}
	
	public void initListeners(){
		loadingDialog = DialogUtils.createLoadingDialog(this, false);
		
		// "M" shows 男, "F" shows 女, and any other value, including the empty string logout stores,
		// shows 未指定.
		if(UserSession.getSex().equals("M")){
			sexText.setText("男");
		}else if(UserSession.getSex().equals("F")){
			sexText.setText("女");
		}else {
			sexText.setText("未指定");
		}
		
		// String concatenation turns the id into text whatever its type, e.g. 1024 becomes "1024".
		userIdText.setText(""+UserSession.getUserId());
		
		// The text changes only when both disturb and vibrate are "N"; otherwise it is left as it
		// is.
		if(UserSession.getDisturb().equals("N") && UserSession.getVibrate().equals("N")){
			disturbText.setText("已关闭");
		}
		
	}

	public void registerListener(){
		TaskExecutor.getInstance().execute(clearCacheTask);
	}
	
	/**
	 * clear all data in sharedPreference
	 */
	protected void logout(){
		// Keys are overwritten with empty strings rather than removed, so later reads get ""
		// instead of a missing value; isLogin is set separately as a boolean false.
		PrefsUtil.putString(this, "bg", "");
		PrefsUtil.putString(this, "userId", "");
		PrefsUtil.putString(this, "mobile", "");
		PrefsUtil.putString(this, "sid", "");
		PrefsUtil.putString(this, "pdisturb", "");
		PrefsUtil.putString(this, "avatar", "");
		PrefsUtil.putString(this, "cAvatar", "");
		PrefsUtil.putString(this, "nick", "");
		PrefsUtil.putString(this, "sex", "");
		PrefsUtil.putString(this, "vibrate", "");
		PrefsUtil.putString(this, "openId", "");
		PrefsUtil.putBoolean(this, "isLogin", false);
		// Sets the static loggedOut flag on UserSession before finish closes this screen.
		UserSession.loggedOut = true;
		finish();
	}
	
	@Override
	protected void onRestart() {
		// Refreshes the sex, id and disturb texts from UserSession each time the screen comes
		// back, so changes made while it was stopped show up.
		initListeners();
		super.onRestart();
	}
	

}
