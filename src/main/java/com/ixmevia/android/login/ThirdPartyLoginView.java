/*
 * Overlay that offers account login, registration and QQ or WeChat sign-in. release wires the
 * buttons, initialises ShareSDK and creates the ApiRequester. A third-party button calls
 * authorize, whose user-info callbacks post codes to resultHandler, and on success the handler
 * runs loginTask on the TaskExecutor. The package-visible fields below are state shared with
 * LoginHandler, LoginRunnable and the click listeners.
 */
package com.ixmevia.android.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ixmevia.android.R;
import com.ixmevia.android.brand.BaseOverlay;
import com.ixmevia.android.bean.response.LoginResponse;
import com.ixmevia.android.fragment.MainFragment;
import com.ixmevia.android.net.ApiRequester;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.ui.activity.MainActivity;
import com.ixmevia.android.ui.widget.DragLayout;
import com.ixmevia.android.utils.DialogUtils;

import java.util.HashMap;

public class ThirdPartyLoginView extends BaseOverlay implements PlatformActionListener {

	View rootView;
	@ViewInject(R.id.openLogin)
	private Button loginButton;
	@ViewInject(R.id.openRegister)
	private Button registerButton;
	@ViewInject(R.id.qqLogin)
	private TextView qqButton;
	@ViewInject(R.id.wechatLogin)
	private TextView wechatButton;
	/**
	 * Field initialisers run after the super constructor returns, so this depends on BaseOverlay
	 * having set context by then.
	 */
	Dialog loadingDialog = DialogUtils.createLoadingDialog(context, false);
	/**
	 * Set in onComplete from the platform's stored user id, and sent as the login key.
	 */
	String openId;
	/**
	 * Either "QQ" or "WX", set by the matching click listener and sent as the login type.
	 */
	String loginType;
	HashMap<String, Object> userInfo;
	LoginResponse loginResponse;
	private DragLayout dragLayout5;
	View.OnClickListener loginClickListener=new OpenLoginClick(this);
	View.OnClickListener registerClickListener=new OpenRegisterClick(this);
	View.OnClickListener qqClickListener=new QqLoginClick(this);
	View.OnClickListener wechatClickListener=new WechatLoginClick(this);
	/**
	 * A Handler built with no Looper argument binds to the thread that creates this view, so
	 * posted results are handled on that thread.
	 */
	Handler resultHandler=new LoginHandler(this);
	MainFragment mainFragment;
	ApiRequester loginApi;
	Runnable loginTask=new LoginRunnable(this);
	Dialog confirmDialog;

	public ThirdPartyLoginView(Context context, DragLayout dragLayout) {
		super(context, dragLayout);
		dragLayout5 = dragLayout;
	}

	public void startLoginTask() {
		TaskExecutor executor = TaskExecutor.getInstance();
		executor.execute(loginTask);
	}

	@Override
	protected View createView() {
		rootView = View.inflate(context, R.layout.third_party_login_view,
				null);
		// Injection must happen before release, which sets listeners on the injected buttons.
		ViewUtils.inject(this, rootView);
		return rootView;
	}

	@Override
	public void release() {
		dragLayout5.setListener(new LoginDragListener(this));
		ShareSDK.initSDK(context);
		loginButton.setOnClickListener(loginClickListener);
		registerButton.setOnClickListener(registerClickListener);
		qqButton.setOnClickListener(qqClickListener);
		wechatButton.setOnClickListener(wechatClickListener);
		loginApi = new ApiRequester();
		// The main fragment is looked up once and reused on later releases.
		if (mainFragment == null) {
			MainActivity mainactivity = (MainActivity) context;
			mainFragment = MainActivity.getFragment();
		}
	}

	final void authorize(Platform platform) {
		if (platform != null) {
			platform.setPlatformActionListener(this);
			platform.SSOSetting(true);
			 // Requests the user profile; the outcome arrives in onComplete, onError or onCancel,
			 // which only act on ACTION_USER_INFOR.
			 platform.showUser(null);
		}

	}

	@Override
	public void onCancel(Platform platform, int i) {
		// Only user-info cancellations reach the handler; other actions are just logged.
		if (i == Platform.ACTION_USER_INFOR) {
			resultHandler.sendEmptyMessage(2);
		}
		Log.e("AppStatusService", "onCancel");
	}

	@Override
	public void onComplete(Platform platform, int i,
			HashMap<String, Object> hashMap) {
		if (i == Platform.ACTION_USER_INFOR) {

			openId = platform.getDb().getUserId();
			Message message = new Message();
			message.what = 4;
			// A Message has a single obj, so the platform name and the info map travel as one
			// array that LoginHandler code 4 unpacks.
			message.obj = new Object[] { platform.getName(), hashMap };
			resultHandler.sendMessage(message);
		}
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		if (i == Platform.ACTION_USER_INFOR) {
			resultHandler.sendEmptyMessage(3);
		}
		throwable.printStackTrace();
		Log.e("AppStatusService", "onError");
	}

}
