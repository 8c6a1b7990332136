/*
 * Shows a plaza's name, address, phone, description and logo, all taken from intent extras, and
 * lets a logged-in user subscribe. createContentView binds the annotated fields with
 * ViewUtils.inject twice, once from the root layout and once from the popup layout, and only then
 * runs initData, which needs those fields. A click on the subscribe icon either opens the popup
 * (already subscribed), starts a subscribe task (not subscribed), or shows a login dialog (logged
 * out).
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.UserSession;

/**
 * One onClick method handles every clickable view on the page and in the popup, switching on the
 * view id.
 */
public class PlazaDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These fields are bound by ViewUtils.inject in createContentView and stay null until then.
	 */
	@ViewInject(R.id.back_btn)
	private ImageView backButton;
	@ViewInject(R.id.plaza_detail_name_tv)
	private TextView nameView;
	@ViewInject(R.id.plaza_detail_address_tv)
	private TextView addressView;
	@ViewInject(R.id.plaza_detail_logo_iv)
	private ImageView logoView;
	@ViewInject(R.id.plaza_detail_phone_tv)
	private TextView phoneView;

	@ViewInject(R.id.plaza_detail_description_tv)
	private TextView descriptionView;
	// 广场订阅按钮
	@ViewInject(R.id.plaza_subscribe)
	ImageView subscribeIcon;
	// 广场logourl
	private String logoUrl;
	// 广场名称
	private String plazaName;
	// 广场地址
	private String address;
	// 广场简介
	private String description;
	// 是否订阅
	String subscribed;
	// 广场电话
	private String phone;
	// 广场id
	String plazaId;
	// 对话框
	Dialog progressDialog;
	// menu popup
	private PopupWindow menuPopup;
	private View popupContentView;

	// root view --> for show menu popup
	private View rootView;

	@ViewInject(R.id.cancel_btn)
	private Button confirmButton;
	@ViewInject(R.id.login_btn)
	private Button cancelButton;

	/**
	 * Created together with the activity and given a reference to it; no shown method uses it.
	 */
	PlazaDetailHandler clickHandler = new PlazaDetailHandler(this);

	/**
	 * Activity 初始化
	 */
	private void initData() {
		// These listeners would fail on null fields if initData ran before injection.
		backButton.setOnClickListener(this);
		subscribeIcon.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		final Intent intent = getIntent();
		// 广场名称
		plazaName = intent.getStringExtra("plazaName");
		// 广场地址
		address = intent.getStringExtra("addr1");
		// 广场简描述
		description = intent.getStringExtra("descr");
		// 广场Logo
		logoUrl = intent.getStringExtra("bLogo");
		// "Y".equals keeps a missing "subscribed" extra from throwing; it then shows the plain
		// subscribe icon.
		subscribed = intent.getStringExtra("subscribed");
		// 订阅图标
		if ("Y".equals(subscribed)) {
			subscribeIcon.setImageResource(R.drawable.subscribed);
		} else {
			subscribeIcon.setImageResource(R.drawable.subscribe);
		}
		// 电话号码
		phone = intent.getStringExtra("plazaPhone");
		// 广场id
		plazaId = intent.getStringExtra("plazaId");
		// 图片加载
		if (!TextUtils.isEmpty(logoUrl)) {
			// The logo loads only for a non-empty URL; otherwise the ImageView keeps its layout
			// image.
			ImageLoader.getInstance().displayImage(logoUrl, logoView);
		}
		nameView.setText(plazaName);
		addressView.setText(address);
		// Four tab characters indent the description; a missing extra appears as the text "null"
		// after the tabs.
		descriptionView.setText("\t\t\t\t" + description);
		phoneView.setText(phone);

		progressDialog = DialogUtils.createLoadingDialog(this, false);
	}

	private void initExtras() {

	}

	/**
	 * 请求订阅公众号
	 */
	private void requestSubscribe() {
		// A fresh Message is created for each request and given to PlazaSubscribeTask, which runs
		// on TaskExecutor.
		final Message msg = new Message();
		final Runnable subTask = new PlazaSubscribeTask(this, msg);
		TaskExecutor.getInstance().execute(subTask);

	}

	@Override
	protected View createContentView() {
		rootView = View.inflate(this, R.layout.activity_plaza_detail, null);
		setContentView(rootView);
		// The root view is injected first, then the popup view, so the popup buttons are bound
		// before initData attaches listeners to them.
		ViewUtils.inject(this, rootView);
		// 注入Popup Window
		popupContentView = View.inflate(this, R.layout.loading_popup, null);
		ViewUtils.inject(this, popupContentView);
		// The popup fills the screen and is shown from the bottom in onClick, anchored on
		// rootView.
		menuPopup = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		initData();
		initExtras();
		return rootView;
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		// 请求订阅广场
		case R.id.plaza_subscribe:
			// 用户已登录
			if (UserSession.isLoggedIn()) {
				// 广场已订阅
				if ("Y".equals(subscribed)) {
					menuPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				} else {
					// 请求已订阅
					progressDialog.show();
					// 请求订阅
					requestSubscribe();
				}
			} else {
				// Logged-out users get a LoginDialog created with the value 10.
				new LoginDialog(PlazaDetailActivity.this, 10).show();
			}
			break;
		// 取消订阅
		case R.id.cancel_btn:
			// The popup's cancel_btn closes the popup and runs the same request task as a
			// first-time subscribe.
			menuPopup.dismiss();
			progressDialog.show();
			// 请求订阅
			requestSubscribe();
			break;
		// 确定取消
		case R.id.login_btn:
			// The popup's login_btn only closes the popup.
			menuPopup.dismiss();
			break;
		// 返回
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		default:
			break;
		}
	}
}
