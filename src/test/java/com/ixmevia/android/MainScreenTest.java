/*
 * Tests the main screen: offering the located city and switching cities from the home and
 * find-shops tabs, city-list and home retries when no server answers, the tab pages, the update
 * dialog driven by the server's config, renewing a stored login at start, and leaving on a second
 * back press. Dialogs are found through ShadowDialog by a view id they contain, not by their
 * class. Prefs are written and read through PrefsUtil on the application context to set up or
 * check state the app keeps between runs. ExitTrap turns the app's System.exit into a
 * SecurityException so the exit can be observed.
 */
package com.ixmevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixmevia.android.ui.activity.GuideActivity;
import com.ixmevia.android.ui.activity.MainActivity;
import com.ixmevia.android.ui.activity.SelectCityActivity;
import com.ixmevia.android.ui.activity.SnifferActivity;
import com.ixmevia.android.utils.PrefsUtil;

import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: city, tabs, client config, session, leaving. */
public class MainScreenTest extends AppDriver {

	/**
	 * This is the application context whose prefs the app itself reads at start.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void cityIsSwitchedToTheLocatedOneAndChangedFromHomeAndFindShops() {
		// Chosen 北京 but located in 上海 (the location stand-in's default fix): the app offers 上海.
		startAppAgain("2", "北京");
		// The offer is recognised by holding alert_message, not by its dialog type.
		Dialog offer = waitForDialogWith(R.id.alert_message);
		assertEquals("定位在上海是否为您切换?", text(offer.findViewById(R.id.alert_message)));
		click(offer.findViewById(R.id.confirm_btn));
		waitUntil(() -> rowTexts(find(ListView.class)).contains("西路广场"));
		// Confirming stores 上海's id 1 as cityId and reloads the home list with that city's malls.
		assertEquals("1", PrefsUtil.getString2(app, "cityId"));

		// The place label on the home tab opens the city picker. pickCity chooses 北京 and returns.
		clickId(R.id.tv_drag_layout3_place);
		pickCity("北京");
		waitUntil(() -> rowTexts(find(ListView.class)).contains("东城中心"));

		clickId(R.id.rb_list);
		// The find-shops tab must show the city chosen on home, and a change made there must carry
		// back to the home list.
		assertEquals("北京", text(top().findViewById(R.id.cityText)));
		clickId(R.id.cityText);
		pickCity("上海");
		assertEquals("上海", text(top().findViewById(R.id.cityText)));
		clickId(R.id.rb_home);
		waitUntil(() -> rowTexts(find(ListView.class)).contains("西路广场"));
	}

	@Test
	public void firstRunCityListOffersRetryAndBackIsRefused() {
		System.setProperty("api.base", unreachable());
		// On a first run the guide leads to the main screen and then to the city picker. The
		// picker shows a retry button because no cities load.
		assertTrue(startApp() instanceof GuideActivity);
		clickId(R.id.pageText1);
		follow(MainActivity.class);
		follow(SelectCityActivity.class);
		View retry = top().findViewById(R.id.btn_retry);
		waitUntil(retry::isShown);

		// Back is refused until a city is chosen: a toast is shown and the picker does not finish.
		pressBackKey();
		assertEquals("请选择城市!", lastToast());
		assertFalse(top().isFinishing());

		// The base is restored before retry so the same screen loads its cities without being
		// reopened.
		System.setProperty("api.base", server.baseUrl());
		click(retry);
		waitUntil(() -> find(ListView.class) != null);
		ListView cities = find(ListView.class);
		waitForRows(cities, 2);
		assertTrue(rowTexts(cities).contains("北京"));
	}

	@Test
	public void homeTabOffersRetryWhenServerUnreachable() {
		System.setProperty("api.base", unreachable());
		startAppAgain("1", "上海");
		View retry = top().findViewById(R.id.btn_retry);
		waitUntil(retry::isShown);
		System.setProperty("api.base", server.baseUrl());
		click(retry);
		waitUntil(() -> find(ListView.class) != null && rowTexts(find(ListView.class)).contains("西路广场"));
	}

	@Test
	public void tabsShowTheirPages() {
		startAppAgain("1", "上海");
		waitForRows(find(ListView.class), 2);
		clickId(R.id.rb_list);
		waitUntil(() -> screen().containsAll(List.of("搜索品牌", "女装", "美妆")));
		clickId(R.id.rb_map);
		waitUntil(() -> screen().contains("新口红试色。"));
		clickId(R.id.rb_profile);
		assertTrue(screen().toString(), screen().containsAll(List.of("登录", "注册", "QQ登录")));

		// The sniffer opens its own screen; back returns to the tab it was opened from.
		clickId(R.id.rb_sniffer);
		follow(SnifferActivity.class);
		pressBackKey();
		back();
		assertTrue(((RadioButton) top().findViewById(R.id.rb_profile)).isChecked());
		assertTrue(screen().contains("QQ登录"));
	}

	@Test
	public void updateDialogShowsOnlyForANewerVersion() {
		startAppAgain("1", "上海");
		waitUntil(() -> "1.0".equals(PrefsUtil.getString2(app, "appVer")));
		// The server's version matches, so only appVer is stored. idle runs pending work first so
		// that a late update dialog would still be caught.
		idle();
		assertNull(shownDialogWith(R.id.alert_title));

		// Raising the server version to 1.1 makes the next start offer an update. Confirming
		// starts a VIEW intent for the apk under the server base.
		server.data().config.appVer = "1.1";
		restartApp();
		Dialog update = waitForDialogWith(R.id.alert_title);
		assertEquals("存在新版本", text(update.findViewById(R.id.alert_title)));
		click(update.findViewById(R.id.confirm_btn));
		Intent view = shadowOf(top()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(server.baseUrl() + "files/update.apk", view.getDataString());
	}

	@Test
	public void storedLoginIsRenewedAtStart() {
		// As LoginResponseCallback stored them in an earlier run; that run's sid is gone.
		storeLogin("1", "13800000001", "小米", "APP");
		// With a password stored, the app logs in again by mobile. The stored sid is unknown to
		// the server, so a session mapped to user 1 proves a new login happened.
		PrefsUtil.putString(app, "userPwd", "123456");
		startAppAgain("1", "上海");
		waitUntil(() -> "1".equals(server.data().sessions.get(PrefsUtil.getString2(app, "sid"))));
		clickId(R.id.rb_profile);
		waitUntil(() -> screen().containsAll(List.of("小米", "新口红试色。")));

		// As the QQ login (login/LoginHandler) stored them: the openId logs in again.
		storeLogin("2", "13800000002", "阿青", "QQ");
		// An empty password with an openId stored sends the app down the QQ path, and the new sid
		// must belong to user 2.
		PrefsUtil.putString(app, "userPwd", "");
		PrefsUtil.putString(app, "openId", "qq-openid-1");
		restartApp();
		waitUntil(() -> "2".equals(server.data().sessions.get(PrefsUtil.getString2(app, "sid"))));
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
		startAppAgain("1", "上海");
		waitForRows(find(ListView.class), 2);
		// The previous manager is kept so it can be restored in finally; later tests then exit
		// normally.
		SecurityManager before = System.getSecurityManager();
		// System.exit would end the test JVM: the trap turns it into an exception.
		System.setSecurityManager(new ExitTrap());
		try {
			pressBackKey();
			assertEquals("再按一次返回键退出程序！", lastToast());
			// exitApp reads the wall clock (System.currentTimeMillis), which passTime does not move.
			Thread.sleep(2100);
			// More than two seconds after the first press, this press counts as a first press
			// again: it must not finish anything.
			pressBackKey();
			assertFalse(top().isFinishing());
			try {
				// Within two seconds of the previous press, the app calls exit. The trap throws,
				// and by then the activity is finishing.
				pressBackKey();
				fail("the second press did not leave");
			} catch (SecurityException exit) {
				assertTrue(top().isFinishing());
			}
		} finally {
			System.setSecurityManager(before);
		}
	}

	/**
	 * Both checkPermission overrides allow every permission, so installing this manager changes
	 * nothing else. Only checkExit throws, with the status in its message.
	 */
	private static class ExitTrap extends SecurityManager {
		@Override
		public void checkPermission(Permission permission) {
		}

		@Override
		public void checkPermission(Permission permission, Object context) {
		}

		@Override
		public void checkExit(int status) {
			throw new SecurityException("exit " + status);
		}
	}

	/** The back key as the device sends it: down, then up. */
	private void pressBackKey() {
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// idle runs what the key posts, such as the toast or the finish.
		idle();
	}

	/**
	 * Waits for the picker's list to hold at least two rows, clicks the row with the name, then
	 * returns to the activity below.
	 */
	private void pickCity(String name) {
		follow(SelectCityActivity.class);
		waitUntil(() -> find(ListView.class) != null);
		ListView cities = find(ListView.class);
		waitForRows(cities, 2);
		clickRowWithText(cities, name);
		back();
	}

	/**
	 * Writes the prefs a stored login leaves behind. The mobile doubles as loginId, and the sid is
	 * one the server never issued.
	 */
	private void storeLogin(String userId, String mobile, String nick, String type) {
		PrefsUtil.putString(app, "userId", userId);
		PrefsUtil.putString(app, "mobile", mobile);
		PrefsUtil.putString(app, "loginId", mobile);
		PrefsUtil.putString(app, "nick", nick);
		PrefsUtil.putString(app, "type", type);
		PrefsUtil.putString(app, "sid", "sid-of-an-earlier-run");
		PrefsUtil.putBoolean(app, "isLogin", true);
	}

	/** The base URL of a server that has stopped. */
	private List<String> screen() {
		// Gathers every text in the top activity's window; the tests use it to check what a tab
		// shows.
		return texts(top().getWindow().getDecorView());
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private Dialog waitForDialogWith(int id) {
		// The dialog is looked up again after the wait because the lambda cannot hand it out.
		waitUntil(() -> shownDialogWith(id) != null);
		return shownDialogWith(id);
	}

	private static Dialog shownDialogWith(int id) {
		// Only dialogs still showing and holding the id count. Null means none matched.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(id) != null) {
				return dialog;
			}
		}
		return null;
	}
}
