/*
 * Drives the mall screens end to end under Robolectric against a test server whose data
 * (server.data()) each test seeds or edits, then checks both what the screens show and what the
 * server stored. Each test starts from the home tab through homeMalls or loggedIn, opens a mall
 * with openMall, and moves between the mall info, detail, floor map and shop screens with follow
 * and back. The helpers text, shown and subscribeIcon read whichever activity is on top, so a test
 * must first follow to the expected screen before calling them.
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
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;
import com.ixmevia.android.ui.activity.PlazaDetailActivity;
import com.ixmevia.android.ui.activity.PlazaFloorActivity;
import com.ixmevia.android.ui.activity.PlazaInfoActivity;
import com.ixmevia.android.ui.activity.ShopInfoActivity;
import com.ixmevia.android.ui.activity.ShopListActivity;
import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.ui.widget.MapFrameLayout;
import com.ixmevia.android.utils.PrefsUtil;
import com.ixmevia.android.utils.UserSession;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** Malls, floors and shops, from the home tab on. */
public class MallTest extends AppDriver {

	@Test
	public void homeTabListsTheCitysMallsNearestFirstAndPinsThemOnTheMap() {
		// homeMalls restarts the app in city 1 (上海) and returns once the two seeded malls are
		// listed.
		ListView malls = homeMalls();
		// Each mall row gives three texts in this order: follower count, name, distance. 西路广场 at
		// 1.4km therefore comes before 滨江中心 at 2.7km.
		assertEquals(Arrays.asList("2", "西路广场", "1.4km", "0", "滨江中心", "2.7km"), rowTexts(malls).subList(0, 6));

		// The menu button switches to the map, which gets one pin per listed mall; the pin at
		// index 1 opens 滨江中心's info page.
		clickId(R.id.iv_drag_layout3_menu);
		MapFrameLayout pins = find(MapFrameLayout.class);
		waitUntil(() -> pins.getChildCount() == 2);
		click(pins.getChildAt(1));
		follow(PlazaInfoActivity.class);
		assertEquals("滨江中心", text(R.id.tv_plaza_title));
	}

	@Test
	public void homeTabLoadsMoreMallsAndRefreshes() {
		// Ten extra malls in city 1 are placed at latitudes 31.5 to 31.59, all farther away than
		// the two seeded malls, so they sort after them.
		for (int i = 0; i < 10; i++) {
			Store.Mall far = new Store.Mall();
			far.id = "9" + i;
			far.cityId = "1";
			far.name = "远方" + i;
			far.coord = new double[] {121.9, 31.5 + i * 0.01};
			server.data().malls.add(far);
		}
		ListView malls = homeMalls();
		// The first page holds ten rows. Its tenth row (index 9) has its name at text 3*9+1 = 28,
		// and that name is 远方7: the two seeded malls come first, then 远方0 to 远方7.
		waitForRows(malls, 10);
		assertEquals("远方7", rowTexts(malls).get(3 * 10 - 2));

		// The list is scrolled to its last row and given a moment before the upward drag, so that
		// the drag loads the next page (远方8 and 远方9, twelve rows in all).
		malls.setSelection(malls.getAdapter().getCount() - 1);
		passTime(100);
		drag(malls, -400);
		waitForRows(malls, 12);
		assertTrue(rowTexts(malls).contains("远方9"));

		// Someone follows 滨江中心 meanwhile; pulling down shows it.
		Store.Follow follow = new Store.Follow();
		// A follow from user 3 to mall 2 raises 滨江中心's count from 0 to 1, and only a refresh shows
		// that change.
		follow.from = "3";
		follow.to = "2";
		server.data().mallFollows.add(follow);
		malls.setSelection(0);
		passTime(100);
		drag(malls, 400);
		waitUntil(() -> "已经是最新了!".equals(lastToast()));
		assertEquals(Arrays.asList("2", "西路广场", "1.4km", "1", "滨江中心"), rowTexts(malls).subList(0, 5));
		// The refresh reloads only the first page, so the adapter count less two is back to ten
		// rather than twelve.
		assertEquals(10, malls.getAdapter().getCount() - 2);
	}

	@Test
	public void followAndUnfollowAMallFromItsRow() {
		// Logs in as user 3, who does not follow 西路广场 yet.
		ListView malls = loggedIn("13800000003", "654321");
		// The adapter keeps the clicked mall until the reply; read the row itself meanwhile.
		click(malls.getChildAt(1).findViewById(R.id.list_item_mall_post_nums));
		// The list child at index 1 is the 西路广场 row, whose count starts at 2. Following raises it
		// to 3 and stores a follow from user 3 to mall 1; clicking again undoes both.
		waitUntil(() -> "3".equals(followers(malls)));
		assertNotNull(Store.find(server.data().mallFollows, "3", "1"));

		click(malls.getChildAt(1).findViewById(R.id.list_item_mall_post_nums));
		waitUntil(() -> "2".equals(followers(malls)));
		assertNull(Store.find(server.data().mallFollows, "3", "1"));
	}

	@Test
	public void mallPageShowsCategoriesFloorsAndFacilitiesAndOpensAShop() {
		// Category groups give four texts each: Chinese name, English name, floor, shop count.
		openMall(homeMalls(), "西路广场");
		ExpandableListView cats = (ExpandableListView) top().findViewById(R.id.plaza_category_list);
		assertEquals(Arrays.asList("女装", "Women", "1F", "1个店", "美妆", "Beauty", "1F", "1个店"),
				rowTexts(cats).subList(0, 8));
		// Expanding group 0 inserts its shop row (name, floor) after the group; the pause lets the
		// list finish updating.
		clickRow(cats, 0);
		passTime(1000);
		assertEquals(Arrays.asList("女装", "Women", "1F", "1个店", "岚衣 西路广场店", "1F"), rowTexts(cats).subList(0, 6));

		// The 楼层 tab shows floor groups. Expanding 2F (position 1) lists its two shops under it.
		click(shown("楼层"));
		ExpandableListView floors = (ExpandableListView) top().findViewById(R.id.plaza_map_list);
		clickRow(floors, 1);
		passTime(1000);
		assertEquals(Arrays.asList("1F", "一层 精品与美妆", "2F", "二层 男装与餐饮", "味道小馆 西路广场店", "2F",
				"型男志 西路广场店", "2F"), rowTexts(floors));

		click(shown("设施"));
		assertNotNull(shown("洗手间"));
		assertNotNull(shown("母婴室"));

		// Flat positions here run 1F, 2F, 味道小馆, 型男志, so position 3 is 型男志 西路广场店.
		clickRow(floors, 3);
		follow(ShopInfoActivity.class);
		waitUntil(() -> text(R.id.espfsi_tv_shop_name).length() > 0);
		// The shop name is shown with the mall's address in parentheses.
		assertEquals("型男志 西路广场店 (静安区南京西路100号)", text(R.id.espfsi_tv_shop_name));
	}

	@Test
	public void mallDetailSubscribesAndUnsubscribesAndTheMallPageKeepsTheState() {
		openMall(loggedIn("13800000003", "654321"), "西路广场");
		clickId(R.id.iv_detail_button);
		follow(PlazaDetailActivity.class);
		assertEquals("静安区南京西路100号", text(R.id.plaza_detail_address_tv));
		assertEquals("021-60000001", text(R.id.plaza_detail_phone_tv));
		assertTrue(text(R.id.plaza_detail_description_tv).contains("五层购物中心"));
		// A detail page that has just loaded uses the subscribe/subscribed drawables, while a
		// click switches to subscribe_icon/subscribed_icon. The two sets are checked separately.
		assertEquals(R.drawable.subscribe, subscribeIcon());

		clickId(R.id.plaza_subscribe);
		waitUntil(() -> subscribeIcon() == R.drawable.subscribed_icon);
		assertNotNull(Store.find(server.data().mallFollows, "3", "1"));

		// The back button together with back() returns to the mall page, and reopening the detail
		// page must then load the stored follow state.
		clickId(R.id.back_btn);
		back();
		clickId(R.id.iv_detail_button);
		follow(PlazaDetailActivity.class);
		assertEquals(R.drawable.subscribed, subscribeIcon());

		// Unsubscribing asks first.
		clickId(R.id.plaza_subscribe);
		// In the confirmation popup, cancel_btn is the button that carries out the unsubscribe, as
		// the follow record vanishing shows.
		click(popup().findViewById(R.id.cancel_btn));
		waitUntil(() -> subscribeIcon() == R.drawable.subscribe_icon);
		assertNull(Store.find(server.data().mallFollows, "3", "1"));
	}

	@Test
	public void floorMapShowsFloorsPinsCompassAndSavesToTheAlbum() {
		// Registers an orientation sensor so that the floor screen finds a compass to listen to.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(compass);
		openMall(homeMalls(), "西路广场");
		clickId(R.id.iv_map);
		follow(PlazaFloorActivity.class);
		FrameLayout map = (FrameLayout) top().findViewById(R.id.fl_map_container);
		// The floor image and a pin for each of the floor's two shops.
		waitUntil(() -> map.getChildCount() == 3);
		assertEquals("1F", text(R.id.tv_floorname));
		assertNotNull(((ImageView) map.getChildAt(0)).getDrawable());
		assertEquals("素颜坊", text(R.id.caption_textView));
		// The compass image is turned by the floor's angle of 0.3 radians converted with 3.14 for
		// pi: 0.3/3.14*180 ≈ 17.20 degrees.
		assertEquals(0.3f / 3.14f * 180, top().findViewById(R.id.iv_compass_image).getRotation(), 0.01f);
		// An orientation event with azimuth 90 turns the arrow to 90 degrees.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(compass).setValues(new float[] {90f, 0f, 0f}).build());
		assertEquals(90f, top().findViewById(R.id.iv_compass_arrow).getRotation(), 0.01f);

		clickId(R.id.iv_next);
		// The wait covers both the caption and the child count, because the map is rebuilt for the
		// new floor.
		waitUntil(() -> "型男志".equals(text(R.id.caption_textView)) && map.getChildCount() == 3);
		assertEquals("2F", text(R.id.tv_floorname));

		// Saving asks for confirmation first. The positive button then writes a MediaStore image
		// named from the mall name, the floor name and "层.jpg".
		clickId(R.id.iv_save_floor);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确定要保存地图到相册吗", shadowOf(ask).getMessage().toString());
		click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("保存成功!", lastToast());
		try (Cursor saved = top().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
			assertTrue(saved.moveToFirst());
			assertEquals("西路广场2F层.jpg", saved.getString(0));
		}

		clickId(R.id.iv_previous);
		waitUntil(() -> "素颜坊".equals(text(R.id.caption_textView)) && map.getChildCount() == 3);
		assertEquals("1F", text(R.id.tv_floorname));
		// The selected shop's pin opens the shop.
		View pin = map.getChildAt(2);
		assertTrue(pin.isClickable());
		click(pin);
		follow(ShopInfoActivity.class);
		waitUntil(() -> text(R.id.espfsi_tv_shop_name).startsWith("素颜坊 西路广场店"));
	}

	@Test
	public void facilityTabPinsItsFacilitiesOnTheFloorsThatHaveThem() {
		openMall(homeMalls(), "西路广场");
		click(shown("设施"));
		// The facility label is read before the click, so the caption can be checked as that label
		// plus "(共1个)".
		String label = text(R.id.nearby_tab_elevator);
		clickId(R.id.nearby_tab_elevator);
		passTime(300);
		follow(PlazaFloorActivity.class);
		FrameLayout map = (FrameLayout) top().findViewById(R.id.fl_map_container);
		// Two children means the floor image and one facility pin.
		waitUntil(() -> map.getChildCount() == 2);
		assertEquals(label + "(共1个)", text(R.id.caption_textView));

		// 2F has no coordinates for this facility, so the screen says so instead of showing pins.
		clickId(R.id.iv_next);
		waitUntil(() -> shown("没有对应的坐标信息!") != null);
		assertEquals("2F", text(R.id.tv_floorname));
	}

	@Test
	public void shopInfoShowsTheShopZoomsItsMapFollowsTheBrandAndOpensTheMall() {
		loggedIn("13800000003", "654321");
		// The list tab shows brands. Its list is looked up again on every poll because the screen
		// may replace it.
		clickId(R.id.rb_list);
		waitUntil(() -> find(ListView.class) != null && find(ListView.class).getAdapter() != null
				&& rowTexts(find(ListView.class)).contains("岚衣"));
		clickRowWithText(find(ListView.class), "岚衣");
		follow(ShopListActivity.class);
		waitUntil(() -> find(ListView.class) != null && find(ListView.class).getAdapter() != null
				&& rowTexts(find(ListView.class)).contains("岚衣 西路广场店"));
		clickRowWithText(find(ListView.class), "岚衣 西路广场店");
		follow(ShopInfoActivity.class);
		waitUntil(() -> text(R.id.espfsi_tv_shop_name).length() > 0);
		assertEquals("岚衣 西路广场店 (静安区南京西路100号)", text(R.id.espfsi_tv_shop_name));
		assertTrue(texts(top().findViewById(R.id.espfsi_ll_show_info)).contains("021-61000001"));

		// Tapping the floor-map photo enlarges it.
		ImageView photo = (ImageView) top().findViewById(R.id.espfsi_iv_show_scroll);
		assertNotNull(photo.getDrawable());
		View frame = top().findViewById(R.id.espfsi_sd_shove_scroll);
		// The height is read before the tap, so the tap can be checked by the frame growing
		// taller.
		int height = frame.getLayoutParams().height;
		tap(photo);
		assertTrue(frame.getLayoutParams().height > height);

		// This button follows the brand: the favourite view appears, and the server stores a brand
		// follow from user 3 to brand 1.
		clickId(R.id.espfsi_tv_get_coupon);
		waitUntil(() -> top().findViewById(R.id.espfsi_tv_get_favorite).isShown());
		assertNotNull(Store.find(server.data().brandFollows, "3", "1"));

		clickId(R.id.espfsi_btn_plaza);
		follow(PlazaInfoActivity.class);
		assertEquals("西路广场", text(R.id.tv_plaza_title));
	}

	@Test
	public void followsWithoutLoginAskToLogIn() {
		ListView malls = homeMalls();
		// Logged out, each follow control (mall row, mall detail, shop brand) opens the login
		// dialog instead.
		click(malls.getChildAt(1).findViewById(R.id.list_item_mall_post_nums));
		assertLoginAsked();

		openMall(malls, "西路广场");
		clickId(R.id.iv_detail_button);
		follow(PlazaDetailActivity.class);
		clickId(R.id.plaza_subscribe);
		assertLoginAsked();
		clickId(R.id.back_btn);
		back();

		ExpandableListView cats = (ExpandableListView) top().findViewById(R.id.plaza_category_list);
		// Group 0 is expanded first so that position 1 is its shop row.
		clickRow(cats, 0);
		passTime(1000);
		clickRow(cats, 1);
		follow(ShopInfoActivity.class);
		waitUntil(() -> text(R.id.espfsi_tv_shop_name).length() > 0);
		clickId(R.id.espfsi_tv_get_coupon);
		assertLoginAsked();
		// The follow lists on the server still have two mall follows and three brand follows, so
		// none of the refused follows was stored.
		assertTrue(server.data().mallFollows.size() == 2 && server.data().brandFollows.size() == 3);
	}

	@Test
	public void unknownShopShowsNoDataAndAServerErrorAsksToRetry() {
		openMall(homeMalls(), "西路广场");
		// The shop is removed only after the mall page has loaded, so its row is still listed
		// while the server no longer knows it.
		server.data().shops.removeIf(shop -> shop.id.equals("1"));
		ExpandableListView cats = (ExpandableListView) top().findViewById(R.id.plaza_category_list);
		clickRow(cats, 0);
		passTime(1000);
		clickRow(cats, 1);
		follow(ShopInfoActivity.class);
		// Once the loading dialog closes, the info panel stays invisible and the name stays empty.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.INVISIBLE, top().findViewById(R.id.espfsi_sd_shop_info).getVisibility());
		assertEquals("", text(R.id.espfsi_tv_shop_name));

		// The shop's reply fails on the server: the user is asked to try again later.
		clickId(R.id.espfsi_btn_back);
		back();
		// Setting shops to null makes the server's shop reply fail, which the app reports as a
		// timeout.
		server.data().shops = null;
		clickRow(cats, 1);
		follow(ShopInfoActivity.class);
		waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.alert_message) != null);
		Dialog error = ShadowDialog.getLatestDialog();
		assertEquals("连接超时，请稍候重试!", ((TextView) error.findViewById(R.id.alert_message)).getText().toString());
		click(error.findViewById(R.id.alert_button));
		assertFalse(error.isShowing());
	}

	/** The home tab of a returning user in Shanghai, once its malls are listed. */
	private ListView homeMalls() {
		// City id "1" with name 上海. Two rows are awaited because that is how many malls the seeded
		// data lists there.
		startAppAgain("1", "上海");
		waitUntil(() -> find(ListView.class) != null);
		ListView malls = find(ListView.class);
		waitForRows(malls, 2);
		return malls;
	}

	/** Starts with a kept login, as the login screen stores it; MainActivity renews the session. */
	private ListView loggedIn(String mobile, String password) {
		// Writes the same preference keys that a kept login uses. The wait for a session id makes
		// sure MainActivity has logged in again before any follow is tried.
		Context app = RuntimeEnvironment.getApplication();
		PrefsUtil.putBoolean(app, "isLogin", true);
		PrefsUtil.putString(app, "mobile", mobile);
		PrefsUtil.putString(app, "userPwd", password);
		ListView malls = homeMalls();
		waitUntil(() -> !TextUtils.isEmpty(UserSession.getSessionId()));
		return malls;
	}

	private void openMall(ListView malls, String name) {
		clickRowWithText(malls, name);
		follow(PlazaInfoActivity.class);
		// Waits for the category adapter, since tests read and click that list straight after
		// opening a mall.
		waitUntil(() -> ((ExpandableListView) top().findViewById(R.id.plaza_category_list)).getAdapter() != null);
	}

	private static String followers(ListView malls) {
		// Reads the follower count from list child 1, the 西路广场 row.
		return ((TextView) malls.getChildAt(1).findViewById(R.id.list_item_mall_post_nums)).getText().toString();
	}

	private int subscribeIcon() {
		// Returns the drawable resource the subscribe image was created from, as recorded by its
		// Robolectric shadow, so it can be compared with R.drawable ids.
		return shadowOf(((ImageView) top().findViewById(R.id.plaza_subscribe)).getDrawable()).getCreatedFromResId();
	}

	private String text(int id) {
		return ((TextView) top().findViewById(id)).getText().toString();
	}

	/**
	 * Checks that the latest dialog is a showing LoginDialog, then dismisses it and idles so that
	 * the next click starts with no dialog open.
	 */
	private void assertLoginAsked() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
		dialog.dismiss();
		idle();
	}

	/** The shown TextView of the top screen with exactly this text, or null. */
	private TextView shown(String text) {
		return shown(top().getWindow().getDecorView(), text);
	}

	/**
	 * Depth-first search that skips any view that is not shown, together with its subtree, and
	 * returns the first exact text match in child order.
	 */
	private static TextView shown(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = shown(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A finger drag down (dy > 0) or up over the middle of the view. */
	private void drag(View view, float dy) {
		// Moves from the view's centre by dy. For example, dy = -400 on the mall list ends 400 px
		// above the centre, which at the last row loads more.
		drag(view, view.getWidth() / 2f, view.getHeight() / 2f, view.getHeight() / 2f + dy);
	}
}
