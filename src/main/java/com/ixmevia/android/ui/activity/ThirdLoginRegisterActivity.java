/*
 * Presents a phone-and-code form whose fields each get a text watcher, a focus listener and a
 * clear button. The third-party identity arrives as intent extras. requestCode, requestRegister
 * and requestLogin each hand a fixed Runnable field to TaskExecutor, so the work runs off the UI
 * thread. enableSubmit makes the submit button clickable again and then queues registration, and
 * startCountdown runs a timer with one-second ticks for the code step.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixmevia.android.R;
import com.ixmevia.android.net.ApiRequester;
import com.ixmevia.android.api.CodeHelper;
import com.ixmevia.android.api.LoginApi;
import com.ixmevia.android.bean.response.GetCodeResponse;
import com.ixmevia.android.bean.response.LoginResponse;
import com.ixmevia.android.bean.response.RegisterResponse;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.utils.DialogUtils;

/**
 * Links a third-party login to a phone number with a code check.
 */
public class ThirdLoginRegisterActivity extends BaseActivity
{
	String openId;
	//第三方平台类型
	@SuppressWarnings("unused")
	String type;
	//用户昵称
	@SuppressWarnings("unused")
	String nick;
	//头像地址
	@SuppressWarnings("unused")
	String avatar;
	@SuppressWarnings("unused")
	String sex;
	LoginApi loginApi;
	
	RegisterResponse registerResponse;
	//获取验证码数据返回
	GetCodeResponse codeResponse;
	LoginResponse loginResponse;
	
	CodeHelper codeHelper;

	private Button nextButton;
	RelativeLayout formView;
	RelativeLayout hintView;
	
	RelativeLayout loadingView;
	private LinearLayout formLayout;
	LinearLayout retryView;
	
	//手机号
	EditText phoneEdit;
	//验证码
	EditText codeEdit;
	//提交按钮
	Button submitButton;
	//获取验证码
	Button sendCodeButton;
	
	//清除手机号图片
	ImageView clearPhoneButton;
	//清除验证码图片
	ImageView clearCodeButton;
	
	//倒数60秒
	int countdownSeconds = 60;
	
	Handler handler = new ThirdLoginHandler(this);
	
	ApiRequester apiRequester;
	//用户输入的手机号
	String phone;
	
	//加载对话框，不允许手动关闭
	Dialog loadingDialog;
	Dialog dialog;
	
	@Override
	protected View createContentView()
	{
		View contentView = View.inflate(this, R.layout.activity_third_login_register, null);
		setContentView(contentView);
		
		Intent data = getIntent();
		if (data != null)
		{
			// Each key is read from getExtras(), so the intent must carry extras; a missing key
			// leaves its field null.
			openId = data.getExtras().getString("openId");
			type = data.getExtras().getString("type");
			nick = data.getExtras().getString("nick");
			avatar = data.getExtras().getString("avatar");
			sex = data.getExtras().getString("sex");
		}
		
		retryView = (LinearLayout) findViewById(R.id.welcome_content);
		formView = (RelativeLayout) findViewById(R.id.welcome_page);
		
		nextButton = (Button) findViewById(R.id.join_sendac);
		//手机号布局
		loadingView = (RelativeLayout) findViewById(R.id.welcome_phone);
		hintView = (RelativeLayout) findViewById(R.id.title_bar);
		formLayout = (LinearLayout) findViewById(R.id.phone_num);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		submitButton = (Button) findViewById(R.id.submit_button);
		sendCodeButton = (Button) findViewById(R.id.send_code);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		clearPhoneButton = (ImageView) findViewById(R.id.clear_phone);
		clearCodeButton = (ImageView) findViewById(R.id.clear_code);
		
		initViews();

		return contentView;
	}
	
	
	
	/**
	 * 初始化组件
	 */
	private void initViews()
	{
		//初始化加载对话框
		loadingDialog = DialogUtils.createLoadingDialog(this, false);
		apiRequester = new ApiRequester();
		//登录请求
		loginApi = new LoginApi();
		codeHelper = new CodeHelper();
		//取消登录
		ImageView cancelButton = (ImageView) findViewById(R.id.back_btn);
		cancelButton.setOnClickListener(new CancelLoginClickListener(this));
		
		// Both clear buttons start invisible but keep their space in the layout, because INVISIBLE
		// is used rather than GONE.
		clearPhoneButton.setVisibility(View.INVISIBLE);
		clearPhoneButton.setOnClickListener(new ClearPhoneClickListener2(this));
		
		phoneEdit.addTextChangedListener(new PhoneTextWatcher2(this));
		phoneEdit.setOnFocusChangeListener(new PhoneFocusChangeListener2(this));
		
		clearCodeButton.setVisibility(View.INVISIBLE);
		clearCodeButton.setOnClickListener(new ClearCodeClickListener(this));
		
		codeEdit.addTextChangedListener(new CodeTextWatcher(this));
		codeEdit.setOnFocusChangeListener(new CodeFocusChangeListener(this));
		
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));

		submitButton.setOnClickListener(new PhoneNumberClickListener(this));
		
		
	}
	
	/**
	 * 开启倒计时，间隔1秒
	 */
	public void startCountdown(long duration)
	{
		// duration is in milliseconds with a 1000 ms tick, so 60000 covers the 60 seconds held in
		// countdownSeconds.
		VerifyCodeCountDownTimer timeTask = new VerifyCodeCountDownTimer(this, duration, 1000);
		timeTask.start();
	}
	
	
	/**
	 * Each of these Runnable fields is created once with this activity and reused for every
	 * request.
	 */
	Runnable getCodeTask = new GetCodeRunnable2(this);
	
	/**
	 * Requests the verification code.
	 */
	public void requestCode()
	{
		
		
		TaskExecutor.getInstance().execute(getCodeTask);
	}
	
	
	Runnable loginTask = new LoginRunnable(this);
	
	
	/**
	 * Logs in with the bound account (after a successful registration).
	 */
	public void requestLogin()
	{
		TaskExecutor.getInstance().execute(loginTask);
	}
	
	Runnable registerTask = new RegisterRunnable(this);
	/**
	 * Registers the phone number with the third-party account.
	 */
	public void requestRegister()
	{
		TaskExecutor.getInstance().execute(registerTask);
	}
	
	
	/**
	 * 恢复提交按钮点击并发送请求
	 */
	protected void enableSubmit()
	{
		// The button is made clickable again before registration is queued; the request itself
		// runs asynchronously.
		submitButton.setClickable(true);
		requestRegister();
	}
	
}
