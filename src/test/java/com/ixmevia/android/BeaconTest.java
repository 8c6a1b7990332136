/*
 * Drives beacon scanning end to end. Each test hands simulated beacons to the object scanner()
 * returns, seeds the replacement server or the preferences, and starts the app on the main screen.
 * It then waits on MainActivity's static beaconList and scannedBeacons to fill with the server's
 * lookups before checking the main screen, the profile card or the sniffer page's tabs.
 * clearBeacons hands null to the same object after every test.
 */
package com.ixmevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;
import com.beacon.sdk.Beacon;
import com.ixmevia.android.adapter.IbeaconAdapter;
import com.ixmevia.android.adapter.IbeaconAdapter2;
import com.ixmevia.android.bean.IBeaconInfo;
import com.ixmevia.android.bean.response.IbeaconInfoResponse;
import com.ixmevia.android.ui.activity.FansMyselfNoBottomActivity;
import com.ixmevia.android.ui.activity.IbeaconInfoActivity;
import com.ixmevia.android.ui.activity.MainActivity;
import com.ixmevia.android.ui.activity.SnifferActivity;
import com.ixmevia.android.ui.widget.TabSlidingIndicator;
import com.ixmevia.android.utils.PrefsUtil;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Beacon scanning on the main screen and the sniffer. */
public class BeaconTest extends AppDriver {

	/**
	 * Placed with major 1 and minor 1, and looked up as the shop checked in the first test.
	 */
	static final String SHOP_UUID = "ABCAC50E-A800-45FF-B0F4-78646C241B3E";
	/**
	 * Placed with major 10 and minors 7, 8 or 9. The tests show 7 as the red packet, 8 as the
	 * activity one test adds, and 9 as a beacon the server does not know.
	 */
	static final String RED_UUID = "FDA50693-A4E2-4FB1-AFCF-C6EB07647825";

	@After
	public void clearBeacons() {
		scanner().placeBeacons(null);
	}

	@Test
	public void scannedBeaconsAreLookedUpKeptAndShown() {
		place(new Beacon(SHOP_UUID, 1, 1, -50), new Beacon(RED_UUID, 10, 7, -60));
		// Stored before start so the app launches as this logged-in user.
		PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", true);
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "mobile", "13800000001");
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "userPwd", "123456");
		Activity main = startAppAgain("1", "上海");

		// The red packet makes the sniffer button blink; the shop is kept for tagging photos.
		View blink = main.findViewById(R.id.blink_sniffer_button);
		waitUntil(() -> blink.getVisibility() == View.VISIBLE);
		// Index 0 is waited on because the next lines read the shop's lookup from it.
		waitUntil(() -> MainActivity.scannedBeacons != null && MainActivity.scannedBeacons.get(0).getIbeacondata() != null);
		IbeaconInfoResponse.IbeaconData shop = MainActivity.scannedBeacons.get(0).getIbeacondata();
		assertEquals("西路广场·岚衣 西路广场店", shop.mallName + "·" + shop.name);

		// The profile shows the red packet in range; its button opens the message page.
		clickId(R.id.rb_profile);
		waitUntil(() -> main.findViewById(R.id.content_view) != null);
		ListView card = (ListView) main.findViewById(R.id.content_view);
		waitUntil(() -> card.getVisibility() == View.VISIBLE && card.getAdapter() != null);
		assertTrue(rowTexts(card).contains("西路广场送你一个红包。"));
		// The row is built anew from the adapter, so its button carries the listener the adapter
		// sets on it.
		click(card.getAdapter().getView(0, null, card).findViewById(R.id.ibeaconlist_row_btn));
		assertTrue(texts(follow(IbeaconInfoActivity.class).getWindow().getDecorView()).contains("嗅到一个红包"));
	}

	@Test
	public void bluetoothOffAsksToTurnItOnUntilRefused() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
		Activity main = startAppAgain("1", "上海");
		// The enable prompt is read and answered on the shadow directly, not through follow().
		ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
		// A cancelled result is the user's refusal.
		shadowOf(main).callOnActivityResult(ask.requestCode, Activity.RESULT_CANCELED, null);
		assertEquals("不允许蓝牙开启", lastToast());
		// Only a result was delivered, so the adapter's state is still off.
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());

		// Refused once, it is not asked again.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
		// The @Before reset does not run again within a test, so what the refusal left in
		// MainActivity's statics carries into the restarted app.
		main = restartApp();
		assertNull(shadowOf(main).getNextStartedActivityForResult());
	}

	@Test
	public void snifferListsRecentRedPacketsAndActivitiesThenReturnsToTheTab() {
		Store.Beacon fair = new Store.Beacon();
		fair.uuid = RED_UUID;
		fair.major = 10;
		fair.minor = 8;
		fair.dataType = "ACTIVITY";
		fair.type = "W";
		fair.title = "周末市集";
		fair.content = "广场一楼中庭。";
		// Added before the app starts, so the lookup of minor 8 finds it.
		server.data().beacons.add(fair);
		place(new Beacon(RED_UUID, 10, 7, -60), new Beacon(RED_UUID, 10, 8, -70));
		Activity main = startAppAgain("1", "上海");
		// Both lookups must be back before the sniffer opens, or its tabs could list fewer
		// beacons.
		waitUntil(() -> MainActivity.beaconList != null && MainActivity.beaconList.size() == 2
				&& MainActivity.beaconList.stream().allMatch(b -> b.getIbeacondata() != null));
		// The list tab is chosen first, so the final check can show that closing the sniffer
		// returns to it.
		clickId(R.id.rb_list);
		clickId(R.id.rb_sniffer);
		follow(SnifferActivity.class);

		clickTab("活动");
		ListView activities = listOf(IbeaconAdapter.class);
		assertEquals(Arrays.asList("周末市集", "广场一楼中庭。", "来自微信摇一摇"), rowTexts(activities).subList(0, 3));
		clickTab("红包");
		ListView redPackets = listOf(IbeaconAdapter2.class);
		// The comparison starts at index 1, leaving the list's first text out.
		assertEquals(Arrays.asList("嗅到一个红包", "西路广场送你一个红包。", "来自微信摇一摇"), rowTexts(redPackets).subList(1, 4));
		// The position counts the list's header views, as clickRow does.
		clickRow(redPackets, 2);
		IbeaconInfoActivity info = follow(IbeaconInfoActivity.class);
		assertTrue(texts(info.getWindow().getDecorView()).contains("嗅到一个红包"));
		clickId(R.id.closeBtn);
		// back() waits for the info page to finish before it returns to the sniffer.
		back();

		// Closing the sniffer shows the tab it was opened from.
		clickId(R.id.close_sniffer);
		assertTrue(back() instanceof MainActivity);
		ViewGroup content = (ViewGroup) main.findViewById(R.id.fl_content);
		// The list tab's fragment view must be the content frame's first child.
		assertEquals(MainActivity.getFragment().getListTab().getView(), content.getChildAt(0));
	}

	@Test
	public void snifferListsNearbyGirlsAndBoysFromTheServer() {
		for (int i = 0; i < 10; i++) {
			Store.User girl = new Store.User();
			// The ten girls get ids 900 to 909, on top of the users the server already holds.
			girl.userId = "90" + i;
			girl.nick = "路人" + i;
			girl.sex = "F";
			server.data().users.add(girl);
		}
		startAppAgain("1", "上海");
		clickId(R.id.rb_sniffer);
		SnifferActivity sniffer = follow(SnifferActivity.class);

		clickTab("女生");
		ListView girls = (ListView) sniffer.findViewById(R.id.lv_followed_shops);
		waitForRows(girls, 10);
		// These names are not added here, so they come from the server's own users; the one
		// checked as absent is listed under the boys tab below.
		assertTrue(rowTexts(girls).containsAll(Arrays.asList("小米", "Lily")));
		assertFalse(rowTexts(girls).contains("阿青"));
		pull(girls, 1000);
		waitUntil(() -> "已经是最新了!".equals(lastToast()));
		// The list jumps to its last row, and 100 ms passes before the upward drag starts, so the
		// drag starts at the list's end.
		girls.setSelection(girls.getCount() - 1);
		passTime(100);
		pull(girls, -1000);
		// Twelve rows is more than the first page showed, so the load-more drag fetched more.
		waitForRows(girls, 12);

		clickTab("男生");
		ListView boys = (ListView) sniffer.findViewById(R.id.lv_fanLists);
		waitForRows(boys, 1);
		assertEquals("阿青", rowTexts(boys).get(0));
		// Position 1 rather than 0, since clickRow counts header views.
		clickRow(boys, 1);
		FansMyselfNoBottomActivity page = follow(FansMyselfNoBottomActivity.class);
		waitUntil(() -> texts(page.getWindow().getDecorView()).contains("江边散步。"));
	}

	@Test
	public void withoutBeaconsTheSnifferShowsTheEmptyTexts() {
		Activity main = startAppAgain("1", "上海");
		clickId(R.id.rb_sniffer);
		SnifferActivity sniffer = follow(SnifferActivity.class);
		clickTab("活动");
		assertTrue(texts(sniffer.getWindow().getDecorView()).contains("附近还没有发现有活动哦！"));
		clickTab("红包");
		assertTrue(texts(sniffer.getWindow().getDecorView()).contains("附近还没有发现有红包哦！"));
		assertEquals(View.GONE, main.findViewById(R.id.blink_sniffer_button).getVisibility());
	}

	@Test
	public void unknownAndLongGoneBeaconsShowNothing() {
		place(new Beacon(RED_UUID, 10, 9, -40), new Beacon(RED_UUID, 10, 7, -60));
		startAppAgain("1", "上海");
		waitUntil(() -> MainActivity.beaconList != null && MainActivity.beaconList.size() == 2
				&& MainActivity.beaconList.get(1).getIbeacondata() != null);
		// The extra 500 ms gives the unknown beacon's lookup time to return, so the null below is
		// a miss rather than a pending reply.
		settle(500);
		assertNull(MainActivity.beaconList.get(0).getIbeacondata());

		// The red packet leaves: 8 s after it was last seen it drops out of the sniffer.
		place();
		settle(1500);
		IBeaconInfo redPacket = MainActivity.beaconList.get(1);
		// The last-seen time is moved back 8.5 s, past the 8 s limit, instead of waiting that
		// long.
		redPacket.setTime(System.currentTimeMillis() - 8500);
		clickId(R.id.rb_sniffer);
		SnifferActivity sniffer = follow(SnifferActivity.class);
		clickTab("活动");
		clickTab("红包");
		assertTrue(texts(sniffer.getWindow().getDecorView()).contains("附近还没有发现有红包哦！"));
	}

	static com.a.a.c scanner() {
		return com.a.a.c.a(RuntimeEnvironment.getApplication());
	}

	/**
	 * With no arguments this passes an empty list, which is not the null that clearBeacons passes.
	 */
	static void place(Beacon... beacons) {
		scanner().placeBeacons(Arrays.asList(beacons));
	}

	/** Lets the app run for about {@code millis} of real time. */
	void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		// This goes through waitUntil so the looper and background work keep running; since
		// waitUntil fails after 15 s, millis must stay well below that.
		waitUntil(() -> System.currentTimeMillis() > end);
	}

	void clickTab(String title) {
		// Child 0 of the indicator is the strip with one view per tab; the cast below fails if a
		// tab is not a TextView.
		ViewGroup strip = (ViewGroup) ((TabSlidingIndicator) top().findViewById(R.id.list_tabs)).getChildAt(0);
		for (int i = 0; i < strip.getChildCount(); i++) {
			if (((TextView) strip.getChildAt(i)).getText().toString().equals(title)) {
				click(strip.getChildAt(i));
				return;
			}
		}
		throw new AssertionError("no tab " + title);
	}

	/** The sniffer page's list whose rows come from an adapter of the type. */
	ListView listOf(Class<? extends ListAdapter> type) {
		ListView found = findList(top().getWindow().getDecorView(), type);
		assertTrue("no list of " + type.getSimpleName(), found != null);
		return found;
	}

	static ListView findList(View view, Class<? extends ListAdapter> type) {
		// Only an adapter wrapped in HeaderViewListAdapter is matched, so a list without the
		// wrapper is never found. Unlike find(), hidden views are searched too.
		if (view instanceof ListView && ((ListView) view).getAdapter() instanceof HeaderViewListAdapter
				&& type.isInstance(((HeaderViewListAdapter) ((ListView) view).getAdapter()).getWrappedAdapter())) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = findList(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Drags the list down (dy > 0, pull to refresh) or up (dy < 0, load more) and lets go. */
	void pull(ListView list, int dy) {
		// A downward pull starts at y 0; an upward pull starts at y 2000, so pull(list, -1000)
		// drags from 2000 to 1000.
		int y = dy > 0 ? 0 : 2000;
		drag(list, 10, y, y + dy);
	}
}
