/*
 * Lets the user change the bound mobile number by entering a password, the new number and a
 * verification code. onCreate builds the views through createContentView and then wires the clear
 * icons, text watchers, focus listeners and buttons. Sending a code and binding the number each
 * run in their own task; requestChange builds the change request, and onModifyResult handles its
 * response.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.request.MobileRequest;
import com.ixmevia.android.bean.response.GetCodeResponse;
import com.ixmevia.android.bean.response.MobileResponse;
import com.ixmevia.android.api.CodeHelper;
import com.ixmevia.android.net.MobileRequester;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.PrefsUtil;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.HashMap;

/**
 * 修改手机号码的界面
 */
public class ModifiedPhoneNumber extends BaseActivity {

	Dialog progressDialog;
	/**
	 * 子类要实现这个方法为内容区填充布局文件
	 */
	@Override
	protected View createContentView() {
		// onCreate calls this directly, and every view field must be found here before onCreate
		// attaches listeners to it.
		View view = View.inflate(this, R.layout.layout_modified_phone, null);
		this.setContentView(view);
		sendCodeText = (TextView) findViewById(R.id.mobilestate);
		mobileInput = (EditText) findViewById(R.id.modified_phone_et);
		pwdInput = (EditText) findViewById(R.id.modified_pwd_et);
		codeInput = (EditText) findViewById(R.id.verification_code_et);
		nextButton = (Button) findViewById(R.id.get_verification_code_button);
		confirmButton = (Button) findViewById(R.id.modify_phone_button);
		backButton = (ImageView) findViewById(R.id.back_btn);
		clearMobileIcon = (ImageView) findViewById(R.id.modified_phone_iv);
		clearCodeIcon = (ImageView) findViewById(R.id.verification_code_iv);
		clearPwdIcon = (ImageView) findViewById(R.id.modified_pwd_iv);
		return view;
	}

	private TextView sendCodeText;
	private ImageView backButton;
	private Button confirmButton;
	EditText mobileInput;
	EditText pwdInput;
	EditText codeInput;
	ImageView clearMobileIcon;
	ImageView clearCodeIcon;
	ImageView clearPwdIcon;
	Button nextButton;

	/**
	 * 验证码重新获取的倒计时秒数
	 */
	int countdownSeconds = 60;
	public void startCountdown(long millis) {
		// Passes 1000 ms as the tick interval, so a call with 60000 counts down 60 one-second
		// steps.
		CodeCountDownTimer cdTimer = new CodeCountDownTimer(this, millis, 1000L);
		cdTimer.start();
	}

	MobileResponse mobileResponse;
	MobileRequester mobileRequester;
	GetCodeResponse getCodeResponse;
	CodeHelper codeRequester;

	public void sendVerificationCode() {
		GetCodeTask gcTask = new GetCodeTask(this);
		gcTask.execute();
	}

	String newMobile;
	String userPwd;

	public void bindNewMobile() {
		ReloadTask reloadTask = new ReloadTask(this);
		reloadTask.execute();
	}

	/**
	 * userPwd and newMobile must be set beforehand; the code is trimmed before sending, while
	 * password and mobile go in exactly as stored. IOException and HttpException from the
	 * requester reach the caller.
	 */
	final void requestChange() throws IOException, HttpException {
		MobileRequest req = new MobileRequest();
		HashMap map = req.map;
		map.put("pwd", userPwd);//登陆密码
		map.put("mobile", newMobile);//手机号码
		map.put("code", codeInput.getText().toString().trim());//验证码
		mobileResponse = (MobileResponse) mobileRequester.request(map);
	}

	protected void onModifyResult() {
		// Needs requestChange to have filled mobileResponse. Only code "0" counts as success: the
		// new number is saved and the binding screen replaces this one. The loading dialog is
		// dismissed in both branches.
		if (mobileResponse.code.equals("0")) {
			progressDialog.dismiss();
			PrefsUtil.putString(this, "mobile", newMobile);
			AppUtils.startActivityWithSlide(new Intent(this, AccountBindingActivity.class));
			this.finish();
		} else {
			progressDialog.dismiss();
			DialogUtils.showMessage(this, mobileResponse.msg);
		}
	}

	public Handler timerHandler = new PhoneNumberErrorHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.createContentView();
		// The dialog and both requesters are created here, so requests can only be made after
		// onCreate.
		progressDialog = DialogUtils.createLoadingDialog(this, false);
		mobileRequester = new MobileRequester();
		codeRequester = new CodeHelper();
		backButton.setOnClickListener(new BindAccountClickListener(this));
		// Each clear icon starts out invisible and gets its own click listener; its input field
		// gets a text watcher and a focus listener.
		clearMobileIcon.setVisibility(View.INVISIBLE);
		clearMobileIcon.setOnClickListener(new ClearFirstInputListener(this));
		pwdInput.addTextChangedListener(new FirstInputTextWatcher(this));
		pwdInput.setOnFocusChangeListener(new FirstInputFocusListener(this));
		clearPwdIcon.setVisibility(View.INVISIBLE);
		clearPwdIcon.setOnClickListener(new ClearSecondInputListener(this));
		mobileInput.addTextChangedListener(new SecondInputTextWatcher(this));
		mobileInput.setOnFocusChangeListener(new SecondInputFocusListener(this));
		clearCodeIcon.setVisibility(View.INVISIBLE);
		clearCodeIcon.setOnClickListener(new ClearThirdInputListener(this));
		codeInput.addTextChangedListener(new ThirdInputTextWatcher(this));
		codeInput.setOnFocusChangeListener(new ModifiedPhoneFocusChangeListener(this));
		confirmButton.setOnClickListener(new ModifiedPhoneSubmitClickListener(this));
		nextButton.setOnClickListener(new PhoneNumberSubmitListener(this));
		sendCodeText.setOnClickListener(new OpenFindPwdListener(this));
	}
}
