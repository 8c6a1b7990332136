/*
 * Drives the password-reset screen with a phone field, a verification-code field and a
 * new-password field. Each field has a clear icon that starts hidden, plus text and focus
 * listeners. onCreate calls createContentView and then bindListeners, and the helpers read view
 * fields that only createContentView sets, so this order must hold. Network work is queued as
 * runnables on the shared TaskExecutor. startCountdown runs a timer, and goToLogin replaces this
 * screen with LoginActivity.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixmevia.android.R;
import com.ixmevia.android.api.CodeHelper;
import com.ixmevia.android.api.ResetPwdHelper;
import com.ixmevia.android.bean.response.FindPwdResponse;
import com.ixmevia.android.bean.response.GetCodeResponse;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.utils.AppUtils;

public class FindPwdActivity extends BaseActivity {

	RelativeLayout titleLayout;
	RelativeLayout rootLayout;
	RelativeLayout blockLayout;
	LinearLayout stepLayout;
	EditText accountEdit;
	ImageView clearAccountIcon;
	EditText pwdEdit;
	ImageView clearPwdIcon;
	EditText codeEdit;
	ImageView clearCodeIcon;
	Button nextButton;
	Button sendCodeButton;
	private Button backButton;
	private ImageView backIcon;
	String phoneNumber;
	Dialog loadingDialog;
	GetCodeResponse getCodeResponse;
	FindPwdResponse findPwdResponse;
	CodeHelper codeHelper;
	ResetPwdHelper resetHelper;
	String verifyCode;
	/**
	 * Starts at 60; it is set here and kept for the listener and timer classes that receive this
	 * activity.
	 */
	int countdownSeconds = 60;
	Handler uiHandler = new FindPwdHandler(this);

	private void bindListeners() {
		// Both API helpers are created here, so the runnables and listeners that use them work
		// only after bindListeners has run.
		this.resetHelper = new ResetPwdHelper();
		this.codeHelper = new CodeHelper();
		this.backIcon = (ImageView) findViewById(R.id.findPwdBackBtn);
		this.backIcon.setOnClickListener(new FindPwdBackClickListener(this));
		// Each clear icon starts invisible, and its own text and focus listeners decide when it
		// shows.
		this.clearAccountIcon.setVisibility(View.INVISIBLE);
		this.clearAccountIcon
				.setOnClickListener(new FindPwdClearPhoneListener(this));
		this.accountEdit.addTextChangedListener(new FindPwdPhoneClearTextWatcher(this));
		this.accountEdit
				.setOnFocusChangeListener(new FindPwdPhoneClearFocusListener(this));
		this.clearCodeIcon.setVisibility(View.INVISIBLE);
		this.clearCodeIcon
				.setOnClickListener(new FindPwdClearPasswordListener(this));
		this.codeEdit.addTextChangedListener(new FindPwdPasswordTextWatcher(this));
		this.codeEdit
				.setOnFocusChangeListener(new FindPwdPasswordFocusListener(this));
		this.clearPwdIcon.setVisibility(View.INVISIBLE);
		this.clearPwdIcon.setOnClickListener(new FindPwdClearCodeListener(this));
		this.pwdEdit.addTextChangedListener(new FindPwdPhoneTextWatcher(this));
		this.pwdEdit.setOnFocusChangeListener(new FindPwdPhoneFocusListener(this));
		// The click listener that takes effect on each button is the last one set on it in this
		// method.
		this.nextButton.setOnClickListener(new FindPwdNextClickListener(this));
		this.sendCodeButton
				.setOnClickListener(new FindPwdSubmitClickListener(this));
		this.nextButton
				.setOnClickListener(new FindPwdSendCodeClickListener(this));
		this.sendCodeButton
				.setOnClickListener(new FindPwdSubmitNoStateListener(this));
	}

	@Override
	protected View createContentView() {
		View view = View.inflate(this, R.layout.activity_find_pwd, null);
		setContentView(view);
		stepLayout = (LinearLayout) findViewById(R.id.createFormLayout);
		rootLayout = (RelativeLayout) findViewById(R.id.titleBar);
		backButton = (Button) findViewById(R.id.fetchBtn);
		blockLayout = (RelativeLayout) findViewById(R.id.blockBtn);
		titleLayout = (RelativeLayout) findViewById(R.id.tip2Action);
		accountEdit = (EditText) findViewById(R.id.phoneEdit);
		codeEdit = (EditText) findViewById(R.id.verifyCodeEdit);
		sendCodeButton = (Button) findViewById(R.id.sendCodeBtn);
		nextButton = (Button) findViewById(R.id.submitBtn);
		pwdEdit = (EditText) findViewById(R.id.newPwdEdit);
		clearAccountIcon = (ImageView) findViewById(R.id.clearPhoneBtn);
		clearCodeIcon = (ImageView) findViewById(R.id.clearCodeBtn);
		clearPwdIcon = (ImageView) findViewById(R.id.clearPasswordBtn);
		return view;
	}

	/**
	 * Creates a new FindPwdCountDownTimer with the given time and a 1000 ms second argument. Each
	 * call starts another timer instance.
	 */
	public void startCountdown(long time) {
		FindPwdCountDownTimer timer = new FindPwdCountDownTimer(this, time, 1000L);
		timer.start();
	}

	/**
	 * Built once with this activity and reused every time registerCountdownTask queues it.
	 */
	Runnable countdownTask = new FindPwdRequestRunnable(
			this);

	public void registerCountdownTask() {
		TaskExecutor.getInstance().execute(countdownTask);
	}

	/**
	 * finish() removes this screen, so pressing back from the login screen does not return here.
	 */
	protected void goToLogin() {
		AppUtils.startActivityWithSlide(new Intent(
				this, LoginActivity.class));
		finish();
	}

	/**
	 * Built once and reused by every registerGoLogin call.
	 */
	Runnable goLoginTask = new GetCodeRunnable(this);

	public void registerGoLogin() {
		TaskExecutor.getInstance().execute(goLoginTask);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.createContentView();
		this.bindListeners();
	}

}
