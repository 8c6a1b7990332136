/*
 * Drives the app's account screens end to end through the AppDriver helpers: each test restarts
 * the app, taps through the screens, types into fields and waits for toasts or screen text that
 * the test server's answers produce. The system property "share.account" chooses what a QQ or
 * WeChat sign-in returns; clearAccount removes it after every test, so a test that sets none gets
 * the cancelled sign-in. The private helpers find views on the topmost activity, so they act on
 * whichever screen follow or back left in front.
 */
package com.ixmevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmevia.android.ui.activity.ContactListActivity;
import com.ixmevia.android.ui.activity.FindPwdActivity;
import com.ixmevia.android.ui.activity.LoginActivity;
import com.ixmevia.android.ui.activity.MainActivity;
import com.ixmevia.android.ui.activity.RegisterActivity;
import com.ixmevia.android.ui.activity.ThirdLoginRegisterActivity;
import com.ixmevia.android.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Log in, register, reset the password, third-party login, the login dialog. */
public class AccountTest extends AppDriver {

	@After
	public void clearAccount() {
		System.clearProperty("share.account");
	}

	@Test
	public void logInFromTheProfileTab() {
		openProfileTab();
		clickId(R.id.openLogin);
		follow(LoginActivity.class);
		logIn("13800000001", "123456");
		// A successful login closes the login screen, so back returns to the main screen.
		assertTrue(back() instanceof MainActivity);
		waitUntil(() -> screen().contains("小米"));
	}

	@Test
	public void logInRefusesEmptyFieldsAndShowsTheServersMessage() {
		openProfileTab();
		clickId(R.id.openLogin);
		LoginActivity login = follow(LoginActivity.class);
		clickId(R.id.loginBtn);
		assertEquals("手机号不能为空！", lastToast());
		type(R.id.loginPhoneEdit, "13800000001");
		clickId(R.id.loginBtn);
		assertEquals("密码不能为空！", lastToast());
		logIn("13800000001", "000000");
		waitUntil(() -> "用户名或密码错误".equals(lastToast()));
		// A refused password leaves the login screen open for another try.
		assertFalse(login.isFinishing());
	}

	@Test
	public void registerWithACodeThenLogIn() {
		openProfileTab();
		clickId(R.id.openRegister);
		follow(RegisterActivity.class);
		type(R.id.et_phone, "13900000009");
		clickText("获取验证码");
		waitUntil(() -> screen().contains("59s"));
		type(R.id.et_password, "abcdef");
		String code = server.lastCode("13900000009");
		// Changes only the first digit so the code is surely wrong: "4821" becomes "0821", and
		// "0821" becomes "1821".
		type(R.id.et_code, (code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
		clickId(R.id.btn_register);
		waitUntil(() -> "验证码错误".equals(lastToast()));
		type(R.id.et_code, code);
		clickId(R.id.btn_register);
		assertTrue(back() instanceof MainActivity);
		// A minute is longer than the countdown that started at 59s, so it has run out before the
		// login.
		passTime(60000);

		clickId(R.id.openLogin);
		follow(LoginActivity.class);
		logIn("13900000009", "abcdef");
		back();
		waitUntil(() -> screen().contains("用户0009"));
	}

	@Test
	public void aRefusedNumberFreesTheCodeButtonThatThenCountsDown() {
		openProfileTab();
		clickId(R.id.openRegister);
		follow(RegisterActivity.class);
		type(R.id.et_phone, "13800000001");
		// Without a network the form stays up for another try.
		setOnline(false);
		tapText("获取验证码");
		waitUntil(() -> "网络连接已经断开，请稍候重试 !".equals(lastToast()));
		setOnline(true);
		tapText("获取验证码");
		waitUntil(() -> "该手机号已注册".equals(lastToast()));
		type(R.id.et_phone, "13900000009");
		tapText("获取验证码");
		waitUntil(() -> screen().contains("59s"));
		// 59s minus 30 seconds leaves "29s"; 31 more seconds (61 in all) end the countdown, and
		// the button shows its text again.
		passTime(30000);
		assertTrue(screen(), screen().contains("29s"));
		passTime(31000);
		assertTrue(screen(), screen().contains("获取验证码"));
	}

	@Test
	public void resetThePassword() {
		openProfileTab();
		clickId(R.id.openLogin);
		follow(LoginActivity.class);
		clickText("忘记密码？");
		follow(FindPwdActivity.class);
		type(R.id.phoneEdit, "13900000007");
		tapText("获取验证码");
		waitUntil(() -> "该手机号尚未注册".equals(lastToast()));
		type(R.id.phoneEdit, "13800000003");
		tapText("获取验证码");
		// No countdown text is checked here, so the test waits until the server has recorded a
		// code for the number.
		waitUntil(() -> server.lastCode("13800000003") != null);
		type(R.id.verifyCodeEdit, server.lastCode("13800000003"));
		type(R.id.newPwdEdit, "111111");
		clickText("确定");
		follow(LoginActivity.class);
		// After the reset only the new password works; any other, here 654321, is refused.
		logIn("13800000003", "654321");
		waitUntil(() -> "用户名或密码错误".equals(lastToast()));
		logIn("13800000003", "111111");
		back();
		clickId(R.id.rb_home);
		clickId(R.id.rb_profile);
		waitUntil(() -> screen().contains("Lily"));
	}

	@Test
	public void qqAccountTheServerKnowsLogsStraightIn() {
		System.setProperty("share.account", "qq-openid-1");
		openProfileTab();
		clickId(R.id.qqLogin);
		waitUntil(() -> screen().contains("阿青"));
		// A known QQ account logs in without the bind screen, so no further activity was started.
		assertNull(shadowOf(top()).peekNextStartedActivity());
	}

	@Test
	public void newWechatAccountBindsAPhoneThenIsLoggedIn() {
		System.setProperty("share.account", "wx-new,新朋友");
		openProfileTab();
		clickId(R.id.wechatLogin);
		follow(ThirdLoginRegisterActivity.class);
		type(R.id.phone_edit, "13800000001");
		tapText("获取验证码");
		// The bind screen refuses an already registered number, just as the register screen does.
		waitUntil(() -> "该手机号已注册".equals(lastToast()));
		type(R.id.phone_edit, "13900000008");
		tapText("获取验证码");
		waitUntil(() -> screen().contains("59s"));
		type(R.id.code_edit, server.lastCode("13900000008"));
		clickText("确定");
		assertTrue(back() instanceof MainActivity);
		waitUntil(() -> screen().contains("新朋友"));
	}

	@Test
	public void cancelledSignInShowsItsMessage() {
		openProfileTab();
		clickId(R.id.qqLogin);
		waitUntil(() -> "已取消登录".equals(lastToast()));
		clickId(R.id.rb_home);
		Dialog dialog = openLoginDialog();
		// With no "share.account" set, the WeChat button in the dialog ends with its own cancel
		// message.
		click(dialog.findViewById(R.id.btn_login_wechat));
		waitUntil(() -> "授权已取消".equals(lastToast()));
	}

	@Test
	public void loginDialogClosesRegistersAndLogsInBackToTheAction() {
		startAppAgain("1", "上海");
		Dialog dialog = openLoginDialog();
		click(dialog.findViewById(R.id.btn_close));
		assertFalse(dialog.isShowing());
		// The dialog was closed above, so a new one is opened for each button.
		click(openLoginDialog().findViewById(R.id.btn_register));
		follow(RegisterActivity.class);
		clickId(R.id.iv_back);
		assertTrue(back() instanceof MainActivity);

		click(openLoginDialog().findViewById(R.id.btn_login));
		follow(LoginActivity.class);
		logIn("13800000001", "123456");
		assertTrue(back() instanceof MainActivity);
		// Logged in now, the same avatar tap opens the contact list instead of the login dialog.
		clickId(R.id.drag_layout3_avatar);
		follow(ContactListActivity.class);
	}

	@Test
	public void loginDialogQqSendsANewAccountToBindAndLogsInAKnownOne() {
		System.setProperty("share.account", "qq-new,新人");
		startAppAgain("1", "上海");
		click(openLoginDialog().findViewById(R.id.btn_login_qq));
		follow(ThirdLoginRegisterActivity.class);
		clickId(R.id.back_btn);
		assertTrue(back() instanceof MainActivity);

		System.setProperty("share.account", "qq-openid-1");
		click(openLoginDialog().findViewById(R.id.btn_login_qq));
		// Waits for the stored login flag that the login callbacks set.
		waitUntil(UserSession::isLoggedIn);
		clickId(R.id.drag_layout3_avatar);
		follow(ContactListActivity.class);
	}

	private void openProfileTab() {
		startAppAgain("1", "上海");
		clickId(R.id.rb_profile);
	}

	/** Taps the avatar of the malls tab, which asks a logged-out user to log in. */
	private Dialog openLoginDialog() {
		clickId(R.id.drag_layout3_avatar);
		// Robolectric keeps the most recently shown dialog, which here is the one the avatar tap
		// opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private void logIn(String mobile, String password) {
		type(R.id.loginPhoneEdit, mobile);
		type(R.id.passwordEdit, password);
		clickId(R.id.loginBtn);
	}

	/** Types into a field the user sees. */
	private void type(int id, String text) {
		// The field is looked up on the topmost screen and must be visible, so a test cannot fill
		// a field the user could not reach.
		EditText field = (EditText) top().findViewById(id);
		assertTrue(field.isShown());
		field.setText(text);
	}

	private String screen() {
		// The whole window's texts as one string, which tests search with contains and which
		// assertion messages print.
		return texts(top().getWindow().getDecorView()).toString();
	}

	/** Taps the shown view of the top screen that shows the text. */
	private void clickText(String text) {
		click(withText(top().getWindow().getDecorView(), text));
	}

	/** Taps, with a finger, the shown view of the top screen that shows the text. */
	private void tapText(String text) {
		tap(withText(top().getWindow().getDecorView(), text));
	}

	/**
	 * Depth first, children in index order; the first visible TextView (buttons included) whose
	 * whole text equals the given text wins, and null means none matched.
	 */
	private static View withText(View view, String text) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
