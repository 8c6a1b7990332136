/*
 * Runs the login screen: it prefills the account from the saved "loginId" preference, wires the
 * clear and show icons, and sends the login through ApiClient2. onCreate calls createContentView
 * before initListeners because the listener setup uses the fields found there. doLogin reads the
 * account and password fields, not the EditTexts, so they must be set before it is called.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.net.ApiClient2;
import com.ixmevia.android.net.ApiRequester;
import com.ixmevia.android.bean.request.LoginRequest;
import com.ixmevia.android.bean.response.LoginResponse;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.PrefsUtil;

public class LoginActivity extends BaseActivity {

	Dialog loadingDialog;
	EditText accountEdit;
	EditText passwordEdit;
	Button loginButton;
	ApiRequester loginHelper;
	String account;
	String password;
	LoginResponse loginResponse;
	private String token;
	private TextView registerText;
	private LinearLayout formLayout;
	ImageView clearPwdIcon;
	ImageView showPwdIcon;
	private ImageView clearAccountIcon;

	private void initListeners() {
		this.loadingDialog = DialogUtils.createLoadingDialog(this, false);
		this.loginHelper = new ApiRequester();
		// The saved "loginId" is written into the account box only when the preference returns a
		// value.
		if (PrefsUtil.getString2(this, "loginId") != null) {
			this.accountEdit.setText(PrefsUtil.getString2(this,
					"loginId"));
		}
		// This icon is looked up here, not in createContentView, so it exists only after
		// initListeners runs.
		this.clearAccountIcon = (ImageView) findViewById(R.id.loginCloseBtn);
		this.clearAccountIcon
				.setOnClickListener(new LoginCloseClickListener(this));
		// Both field icons start hidden, and their text and focus listeners decide when they
		// appear.
		this.clearPwdIcon.setVisibility(View.INVISIBLE);
		this.clearPwdIcon.setOnClickListener(new ClearPhoneClickListener(this));
		this.accountEdit.addTextChangedListener(new PhoneTextWatcher(this));
		this.accountEdit.setOnFocusChangeListener(new PhoneFocusChangeListener(this));
		this.showPwdIcon.setOnClickListener(new ClearPasswordClickListener(this));
		this.showPwdIcon.setVisibility(View.INVISIBLE);
		this.passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		this.passwordEdit.setOnFocusChangeListener(new PasswordFocusChangeListener(this));
		this.loginButton.setOnClickListener(new LoginClickListener(this));
		this.registerText.setOnClickListener(new ForgotPasswordClickListener(this));
	}

	@Override
	protected View createContentView() {
		View view = View.inflate(this, R.layout.activity_login, null);
		setContentView(view);
		this.formLayout = (LinearLayout) findViewById(R.id.formLayout);
		this.accountEdit = (EditText) findViewById(R.id.loginPhoneEdit);
		this.passwordEdit = (EditText) findViewById(R.id.passwordEdit);
		this.loginButton = (Button) findViewById(R.id.loginBtn);
		this.registerText = (TextView) findViewById(R.id.registerText);
		this.clearPwdIcon = (ImageView) findViewById(R.id.loginClearPwdBtn);
		this.showPwdIcon = (ImageView) findViewById(R.id.showPasswordBtn);
		return view;
	}

	public void doLogin() {
		// The loading dialog was created in initListeners, so doLogin must not run before that.
		loadingDialog.show();
		ApiRequester helper = new ApiRequester();
		LoginRequest request = new LoginRequest();
		// A fresh ApiRequester supplies the sign string, which is sent as the token argument.
		token = helper.getSign();
		// LoginRequest.map is static, so its entries are shared. Each call overwrites the same
		// four keys, and openId is always sent as an empty string.
		LoginRequest.map.put("username", account);
		LoginRequest.map.put("pwd", password);
		LoginRequest.map.put("type", "APP");
		LoginRequest.map.put("openId", "");
		// Request type 1 sends the filled map, and LoginResponseCallback receives this activity to
		// handle the reply.
		ApiClient2.request(1, token, LoginRequest.map, new LoginResponseCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.createContentView();
		initListeners();
	}
}
