/*
 * Tests the settings screens reached from the profile tab: each row's screen, clearing the image
 * cache, logging out, nickname and gender, alert switches, changing the mobile with a texted code,
 * changing the password, sharing, and the about screen. openSettings stores a login in prefs and
 * waits for a session before the settings open, so every server call runs as that user. Results
 * are checked both on screen and in the server's record for user 1 through user1(). clickLabel
 * finds a visible label and climbs to its clickable row, so rows are reached by the text they show
 * rather than by id.
 */
package com.ixmevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.TextView;

import backend.Store;
import cn.sharesdk.framework.ShareSDK;
import com.ixmevia.android.ui.activity.AboutSoda;
import com.ixmevia.android.ui.activity.AccountBindingActivity;
import com.ixmevia.android.ui.activity.ChangePasswordActivity;
import com.ixmevia.android.ui.activity.MainActivity;
import com.ixmevia.android.ui.activity.ModifiedPhoneNumber;
import com.ixmevia.android.ui.activity.NewAlertsActivity;
import com.ixmevia.android.ui.activity.OptionActivity;
import com.ixmevia.android.ui.activity.SetUpActivity;
import com.ixmevia.android.ui.activity.TellFriends;
import com.ixmevia.android.ui.activity.UpdateGenderActivity;
import com.ixmevia.android.ui.activity.UpdateNickActivity;
import com.ixmevia.android.utils.PrefsUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The settings screens (profile tab → settings icon → SetUpActivity and its rows). */
public class SettingsTest extends AppDriver {

	/**
	 * This is the server's record for the account whose mobile 13800000001 the tests log in with.
	 */
	private Store.User user1() {
		return server.data().user("1");
	}

	private static String pref(String key) {
		return PrefsUtil.getString2(RuntimeEnvironment.getApplication(), key);
	}

	/** Starts the app with a stored login (as the app keeps a session) and opens the settings. */
	private SetUpActivity openSettings(String mobile, String pwd) {
		// With isLogin, a mobile and a password stored, the start logs in by itself. Waiting for a
		// non-empty sid makes sure a session exists before settings opens.
		PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", true);
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "mobile", mobile);
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "userPwd", pwd);
		startAppAgain("1", "上海");
		waitUntil(() -> !pref("sid").isEmpty());
		clickId(R.id.rb_profile);
		clickId(R.id.title_left_btn_call_back);
		return follow(SetUpActivity.class);
	}

	/** Clicks the row that shows the label (the first clickable view holding the text). */
	private void clickLabel(String label) {
		View view = findText(top().getWindow().getDecorView(), label);
		assertNotNull("no " + label, view);
		// Labels are text views inside their rows. Climbing parents until one has a click listener
		// reaches the row, and the assertion fails if the climb reaches the window's root first.
		while (!view.hasOnClickListeners()) {
			ViewParent parent = view.getParent();
			assertTrue("no row for " + label, parent instanceof View);
			view = (View) parent;
		}
		click(view);
	}

	private static View findText(View view, String text) {
		// The search is depth-first with children in order. Only shown views match, so a hidden
		// view with the same text is passed over.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private void type(int id, String text) {
		((TextView) top().findViewById(id)).setText(text);
	}

	private String text(int id) {
		return ((TextView) top().findViewById(id)).getText().toString();
	}

	private static Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only the most recent dialog is considered, and a closed one counts as none.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	@Test
	public void eachSettingsRowOpensItsScreen() {
		openSettings("13800000001", "123456");
		// The user id and gender shown come from the server's record for user 1.
		assertEquals("1", text(R.id.userid));
		assertEquals("女", text(R.id.sex));
		clickLabel("昵称");
		follow(UpdateNickActivity.class);
		clickId(R.id.nick_icon_back);
		assertTrue(back() instanceof SetUpActivity);
		clickLabel("性别");
		follow(UpdateGenderActivity.class);
		clickId(R.id.back_btn);
		assertTrue(back() instanceof SetUpActivity);
		clickLabel("新消息提醒");
		follow(NewAlertsActivity.class);
		clickId(R.id.iv_back);
		follow(SetUpActivity.class);
		clickLabel("账号绑定");
		follow(AccountBindingActivity.class);
		clickId(R.id.img_back_my_msg);
		follow(SetUpActivity.class);
		clickLabel("推荐给好友");
		follow(TellFriends.class);
		clickId(R.id.back_btn);
		follow(SetUpActivity.class);
		clickLabel("关于");
		follow(AboutSoda.class);
		clickId(R.id.img_back_my_msg);
		follow(SetUpActivity.class);
		clickLabel("修改密码");
		follow(ChangePasswordActivity.class);
		clickId(R.id.img_back_my_msg);
		// Back from the password screen lands on MainActivity, not settings, so settings is opened
		// again from the profile tab.
		assertTrue(back() instanceof MainActivity);
		clickId(R.id.title_left_btn_call_back);
		follow(SetUpActivity.class);
		clickLabel("意见反馈");
		// Feedback opens OptionActivity with type F in its intent.
		assertEquals("F", follow(OptionActivity.class).getIntent().getStringExtra("type"));
	}

	@Test
	public void clearingTheCacheEmptiesIt() throws Exception {
		File cache = StorageUtils.getCacheDirectory(RuntimeEnvironment.getApplication());
		// A 4096-byte file in the image loader's cache makes the size label non-zero before
		// clearing.
		Files.write(new File(cache, "image-1").toPath(), new byte[4096]);
		openSettings("13800000001", "123456");
		assertFalse(text(R.id.fmc_tv_clear_cache), text(R.id.fmc_tv_clear_cache).contains("(0B)"));
		clickId(R.id.fmc_tv_clear_cache);
		// Clearing needs the confirm dialog. Afterwards the label must end in " 0B" and the
		// directory must be empty.
		click(shownDialog().findViewById(R.id.confirm_btn));
		assertTrue(text(R.id.fmc_tv_clear_cache), text(R.id.fmc_tv_clear_cache).endsWith(" 0B"));
		assertEquals(0, cache.list().length);
	}

	@Test
	public void logOutEndsTheSessionAndShowsTheLoginView() {
		openSettings("13800000001", "123456");
		// The sid is read before logout so the server's session map can be checked for its
		// removal.
		String sid = pref("sid");
		assertTrue(server.data().sessions.containsKey(sid));
		clickId(R.id.btn_espsp_logout);
		assertTrue(back() instanceof MainActivity);
		assertFalse(server.data().sessions.containsKey(sid));
		assertEquals("", pref("sid"));
		assertTrue(top().findViewById(R.id.openLogin).isShown());
	}

	@Test
	public void newNicknameIsSavedAndShownOnTheProfile() {
		openSettings("13800000001", "123456");
		clickLabel("昵称");
		follow(UpdateNickActivity.class);
		assertEquals("小米", text(R.id.edit_nick));
		type(R.id.edit_nick, "小米粒");
		clickId(R.id.btn_save);
		assertTrue(back() instanceof SetUpActivity);
		// The server holds the new nickname by the time save returns to settings. The quit button
		// then leads back to the profile, which must show the new nickname.
		assertEquals("小米粒", user1().nick);
		clickId(R.id.espfpi_btn_base_info_quit);
		assertTrue(back() instanceof MainActivity);
		waitUntil(() -> texts(top().getWindow().getDecorView()).contains("小米粒"));
	}

	@Test
	public void emptyNicknameIsRefused() {
		openSettings("13800000001", "123456");
		clickLabel("昵称");
		follow(UpdateNickActivity.class);
		clickId(R.id.nick_icon_clear);
		assertEquals("", text(R.id.edit_nick));
		// A nickname of only spaces is refused: the screen stays open, no dialog appears and the
		// server keeps the old nickname.
		type(R.id.edit_nick, "   ");
		clickId(R.id.btn_save);
		assertFalse(top().isFinishing());
		assertNull(shownDialog());
		assertEquals("小米", user1().nick);
	}

	@Test
	public void genderIsChosenAndSaved() {
		openSettings("13800000001", "123456");
		clickLabel("性别");
		follow(UpdateGenderActivity.class);
		assertEquals("√", text(R.id.female_check));
		// Each check mark is the text √ or empty. Tapping the male row moves the mark.
		clickId(R.id.male_layout);
		assertEquals("√", text(R.id.male_check));
		assertEquals("", text(R.id.female_check));
		clickId(R.id.save_btn);
		assertTrue(back() instanceof SetUpActivity);
		assertEquals("M", user1().sex);
		assertEquals("男", text(R.id.sex));
	}

	@Test
	public void alertSwitchesAreSavedAndKept() {
		openSettings("13800000001", "123456");
		clickLabel("新消息提醒");
		follow(NewAlertsActivity.class);
		CompoundButton vibrate = top().findViewById(R.id.vibrate_switch);
		CompoundButton sniff = top().findViewById(R.id.sniff_switch);
		// By default vibrate is on and the sniff switch, saved as pdisturb, is off. Each tap is
		// awaited on both the server record and prefs.
		assertTrue(vibrate.isChecked());
		assertFalse(sniff.isChecked());
		click(vibrate);
		waitUntil(() -> "N".equals(user1().vibrate) && "N".equals(pref("vibrate")));
		click(sniff);
		waitUntil(() -> "Y".equals(user1().pdisturb) && "Y".equals(pref("pdisturb")));
		clickId(R.id.b_sensitive);
		// The sensitive mode changes the hint and is stored in prefs as sniffertype.
		assertEquals("发现信标必提醒", text(R.id.hint_text));
		assertEquals("sensitive", pref("sniffertype"));

		// Reopening the screen checks that all three settings are read back as saved.
		clickId(R.id.iv_back);
		follow(SetUpActivity.class);
		clickLabel("新消息提醒");
		follow(NewAlertsActivity.class);
		assertFalse(((CompoundButton) top().findViewById(R.id.vibrate_switch)).isChecked());
		assertTrue(((CompoundButton) top().findViewById(R.id.sniff_switch)).isChecked());
		assertEquals("发现信标必提醒", text(R.id.hint_text));
	}

	/**
	 * Walks the code button through its refusals (an empty number, the number already bound, a
	 * failed request) before a code is issued to 13900000009. The tests then fill in the password
	 * and the code.
	 */
	private ModifiedPhoneNumber openChangeMobile() {
		openSettings("13800000001", "123456");
		clickLabel("账号绑定");
		follow(AccountBindingActivity.class);
		assertEquals("您的手机号：13800000001", text(R.id.mobileNO));
		clickId(R.id.btn_unbinding);
		ModifiedPhoneNumber screen = follow(ModifiedPhoneNumber.class);
		tap(top().findViewById(R.id.get_verification_code_button));
		assertEquals("手机号不能为空！", lastToast());
		type(R.id.modified_phone_et, "13800000001");
		tap(top().findViewById(R.id.get_verification_code_button));
		assertEquals("请输入与当前绑定不同的手机号码", lastToast());
		type(R.id.modified_phone_et, "13900000009");
		// A code asked for while no server answers is refused; asked again, it comes.
		System.setProperty("api.base", unreachable());
		tap(top().findViewById(R.id.get_verification_code_button));
		waitUntil(() -> "访问数据失败!".equals(lastToast()));
		System.setProperty("api.base", server.baseUrl());
		tap(top().findViewById(R.id.get_verification_code_button));
		waitUntil(() -> server.lastCode("13900000009") != null);
		return screen;
	}

	@Test
	public void mobileIsChangedWithCodeAndPassword() {
		openChangeMobile();
		type(R.id.modified_pwd_et, "123456");
		type(R.id.verification_code_et, server.lastCode("13900000009"));
		clickId(R.id.modify_phone_button);
		follow(AccountBindingActivity.class);
		assertEquals("您的手机号：13900000009", text(R.id.mobileNO));
		assertEquals("13900000009", user1().mobile);
	}

	@Test
	public void wrongPasswordOrCodeIsRefused() {
		openChangeMobile();
		type(R.id.modified_pwd_et, "000000");
		type(R.id.verification_code_et, server.lastCode("13900000009"));
		clickId(R.id.modify_phone_button);
		waitUntil(() -> "密码错误".equals(lastToast()));
		type(R.id.modified_pwd_et, "123456");
		// The code must be wrong: 000000, or 111111 if 000000 happens to be the issued code.
		type(R.id.verification_code_et, "000000".equals(server.lastCode("13900000009")) ? "111111" : "000000");
		clickId(R.id.modify_phone_button);
		waitUntil(() -> "验证码错误".equals(lastToast()));
		assertFalse(top().isFinishing());
		// Neither refusal closes the screen or changes the server's mobile.
		assertEquals("13800000001", user1().mobile);
	}

	private void openChangePassword() {
		openSettings("13800000001", "123456");
		clickLabel("修改密码");
		follow(ChangePasswordActivity.class);
	}

	@Test
	public void passwordIsChangedAndTheNextLoginTakesIt() {
		openChangePassword();
		type(R.id.old_password, "123456");
		type(R.id.new_password, "abcdef");
		type(R.id.new_password2, "abcdef");
		clickId(R.id.btnSubmit);
		assertTrue(back() instanceof MainActivity);
		assertEquals("abcdef", user1().pwd);
		// Clearing the sid makes the restart log in again. A session for user 1 shows the app
		// stored the new password, since the old one would now fail.
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "sid", "");
		restartApp();
		waitUntil(() -> !pref("sid").isEmpty());
		assertEquals("1", server.data().sessions.get(pref("sid")));
	}

	@Test
	public void wrongOldPasswordIsRefused() {
		openChangePassword();
		type(R.id.old_password, "111111");
		type(R.id.new_password, "abcdef");
		type(R.id.new_password2, "abcdef");
		clickId(R.id.btnSubmit);
		waitUntil(() -> "原密码错误".equals(lastToast()));
		assertFalse(top().isFinishing());
		assertEquals("123456", user1().pwd);
	}

	@Test
	public void tellFriendsSharesThroughEachPlatformAndBySms() {
		openSettings("13800000001", "123456");
		clickLabel("推荐给好友");
		follow(TellFriends.class);
		// ShareSDK records each share in a list. Counting from its starting size finds each one;
		// for example, with 0 before, the third share sits at index 2.
		int before = ShareSDK.getShared().size();
		String[] platforms = {"QQ", "SinaWeibo", "Wechat"};
		int[] rows = {R.id.share_layout2, R.id.share_layout3, R.id.share_layout4};
		for (int i = 0; i < rows.length; i++) {
			clickId(rows[i]);
			AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
			// Each platform share is first confirmed in an alert; the share's text must begin with
			// the user's nickname.
			click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
			int n = before + i + 1;
			waitUntil(() -> ShareSDK.getShared().size() == n && "分享成功".equals(lastToast()));
			ShareSDK.Shared shared = ShareSDK.getShared().get(n - 1);
			assertEquals(platforms[i], shared.platform);
			assertTrue(String.valueOf(shared.params.get("text")).startsWith("小米"));
		}
		// The first row shares by SMS: a SENDTO intent to "smsto:" with a body starting with the
		// bracketed nickname.
		clickId(R.id.share_layout1);
		Intent sms = shadowOf(top()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").startsWith("【小米"));
	}

	@Test
	public void aboutShowsVersionPagesUpdateCheckAndHotline() {
		openSettings("13800000001", "123456");
		clickLabel("关于");
		follow(AboutSoda.class);
		ViewPager pager = top().findViewById(R.id.guidePages);
		assertEquals(6, pager.getAdapter().getCount());
		// The pager has six pages, and the version text is on the last one, index 5.
		pager.setCurrentItem(5);
		idle();
		assertTrue(texts(pager).contains("版本1.0"));
		// At the same version the check shows an info dialog closed by alert_button. After the
		// server moves to 1.1 it shows a confirm dialog, which is dismissed here.
		clickId(R.id.btn_hotline);
		waitUntil(() -> shownDialog() != null && texts(shownDialog().getWindow().getDecorView()).contains("当前已经是最新版本!"));
		click(shownDialog().findViewById(R.id.alert_button));
		server.data().config.appVer = "1.1";
		clickId(R.id.btn_hotline);
		waitUntil(() -> shownDialog() != null && shownDialog().findViewById(R.id.confirm_btn) != null);
		click(shownDialog().findViewById(R.id.dismiss_btn));
		clickId(R.id.dial_button);
		// The dial button starts an ACTION_DIAL intent with the hotline number, not a direct call.
		Intent dial = shadowOf(top()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-000-0000", dial.getDataString());
	}
}
