/*
 * Drives the app from the find-shops tab through its category pager, brand lists, brand search, a
 * brand's shop list and following a brand, which needs a login. Most tests begin with
 * openFindShops, which restarts the app in a city and waits for the pager. Row contents are read
 * through each list's adapter rather than from on-screen children. Gestures are built from
 * synthetic touches that share the downTime field. Between steps the tests change server.data() or
 * point the api.base property at an unreachable address and back, so that refresh, load-more and
 * error paths are exercised.
 */
package com.ixmevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import backend.Store;
import com.ixmevia.android.ui.activity.LoginActivity;
import com.ixmevia.android.ui.activity.SearchShopActivity;
import com.ixmevia.android.ui.activity.ShopInfoActivity;
import com.ixmevia.android.ui.activity.ShopListActivity;
import com.ixmevia.android.ui.widget.CircleImageView;
import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.ui.widget.TabSlidingImageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The find-shops tab, brand search and a brand's shops. */
public class BrandTest extends AppDriver {

	@Test
	public void findShopsTabShowsEachCategorysBrandsByTapAndSwipe() {
		// The pager starts at item 0, so page(pager) reads the first category's brand list.
		ViewPager pager = openFindShops("1", "上海");
		TabSlidingImageIndicator indicator = find(TabSlidingImageIndicator.class);
		// The tab views are the children of the indicator's first child, in tab order, so both the
		// category order and the icon in the first tab are checked here.
		ViewGroup tabs = (ViewGroup) indicator.getChildAt(0);
		assertEquals("[女装, 美妆, 美食, 男装, 珠宝, 生活, 亲子]", texts(tabs).toString());
		assertNotNull(find(tabs.getChildAt(0), CircleImageView.class));
		assertEquals(List.of("岚衣"), brandNames(page(pager)));

		// Tapping index 4 moves the pager. page() lets a second of simulated time pass before it
		// looks for the current page, so the scroll has settled.
		click(tabs.getChildAt(4));
		assertEquals(List.of("金缕"), brandNames(page(pager)));
		// 生活 has no brands in 上海: its page shows the empty view.
		swipe(pager, 1);
		// This swipe moves to index 5. Its empty view counts only once isShown is true, which is
		// why the test waits for it.
		View empty = currentPage(pager).findViewById(R.id.rLEmpty);
		waitUntil(empty::isShown);
		// Two swipes back from index 5 land on index 3, which checks that a page reached by
		// swiping left also loads its brands.
		swipe(pager, -1);
		swipe(pager, -1);
		assertEquals(List.of("型男志"), brandNames(page(pager)));
	}

	@Test
	public void brandListRefreshesThenLoadsMorePages() {
		ViewPager pager = openFindShops("1", "上海");
		ListView list = page(pager);
		// The first load must finish before brands are added, so that only the pull-to-refresh can
		// bring them in.
		waitForRows(list, 1);
		for (int i = 1; i <= 11; i++) {
			// The ids are built by concatenation, from "10" + 1 = "101" up to "10" + 11 = "1011",
			// so no two repeat. With the existing brand there are twelve, but the refresh shows
			// ten rows because the list pages by ten.
			addBrand("10" + i, "新牌" + i, "1", "1");
		}
		pull(list, 300);
		waitUntil(() -> brandRows(list) == 10);
		assertEquals("已经是最新了!", lastToast());

		// Without a network the refresh says so and frees the screen.
		setOnline(false);
		pull(list, 300);
		assertEquals("网络不畅顺，请确认网络是否打开！", lastToast());
		// The latest dialog must be closed after the offline refresh, or the screen would stay
		// blocked.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		setOnline(true);

		// A page that found no server is asked for again, not skipped.
		System.setProperty("api.base", unreachable());
		// This load-more fails against the unreachable base. The next one goes to the real server,
		// and reaching twelve rows shows the failed page was requested again rather than skipped.
		pull(list, -300);
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		System.setProperty("api.base", server.baseUrl());
		pull(list, -300);
		waitUntil(() -> brandRows(list) == 12);
		// A third load-more finds nothing further: the toast is awaited and the count must stay at
		// twelve.
		pull(list, -300);
		waitUntil(() -> "没有更多了".equals(lastToast()));
		assertEquals(12, brandRows(list));
	}

	@Test
	public void searchFindsTheCitysBrandsAndOpensOne() {
		// Results are scoped to the current city. In city 2 the keyword matches one brand, whose
		// shop list then holds only that city's store.
		openFindShops("2", "北京");
		clickId(R.id.searchBar);
		SearchShopActivity search = follow(SearchShopActivity.class);
		ListView results = search.findViewById(R.id.lv_shop_list);
		search("岚");
		waitForRows(results, 1);
		assertEquals(1, results.getCount());
		// The row's texts are the assertion message, so a failure shows what the row held.
		assertTrue(texts(results.getChildAt(0)).toString(), texts(results.getChildAt(0)).contains("岚衣"));

		clickRow(results, 0);
		ShopListActivity shops = follow(ShopListActivity.class);
		ListView list = shops.findViewById(R.id.plv_fl_show_list);
		waitForRows(list, 1);
		assertEquals(List.of("岚衣 东城中心店"), shopNames(list));
	}

	@Test
	public void emptyKeywordOrNoMatchShowsTheEmptyView() {
		openFindShops("2", "北京");
		clickId(R.id.searchBar);
		SearchShopActivity search = follow(SearchShopActivity.class);
		View empty = search.findViewById(R.id.espsl_fl_header_layout);
		ListView results = search.findViewById(R.id.lv_shop_list);
		search("  ");
		waitUntil(empty::isShown);
		search("素颜");
		waitUntil(results::isShown);
		assertFalse(empty.isShown());
		// 金缕 has shops in 上海 only.
		search("金");
		waitUntil(empty::isShown);
		assertFalse(results.isShown());
	}

	@Test
	public void brandShowsItsShopsNearestFirstAndOpensOne() {
		ViewPager pager = openFindShops("1", "上海");
		ListView brands = page(pager);
		waitForRows(brands, 1);
		// These pull-to-refresh lists are clicked by adapter position with a header at position 0,
		// so position 1 is the first brand.
		clickRow(brands, 1);
		ShopListActivity shops = follow(ShopListActivity.class);
		assertTrue(texts(shops.getWindow().getDecorView()).contains("岚衣"));
		ListView list = shops.findViewById(R.id.plv_fl_show_list);
		waitForRows(list, 2);
		// The list is compared as an ordered list, so the nearest-first order is checked and not
		// just which shops appear.
		assertEquals(List.of("岚衣 西路广场店", "岚衣 滨江中心店"), shopNames(list));

		// Position 2 is the second shop. The server gives it id 5, which reaches ShopInfoActivity
		// as the shopId extra.
		clickRow(list, 2);
		assertEquals("5", follow(ShopInfoActivity.class).getIntent().getStringExtra("shopId"));

		// A brand the server no longer has: its shop list says so instead of loading on.
		pressBack();
		// Two back steps go from shop info through the shop list to the find-shops tab, so the
		// same brands list object can be clicked again.
		back();
		pressBack();
		back();
		// Brand 1 is removed from the server while the tab still lists it, so the next shop-list
		// request names a brand the server lacks.
		server.data().brands.removeIf(b -> b.id.equals("1"));
		clickRow(brands, 1);
		follow(ShopListActivity.class);
		waitUntil(() -> "品牌不存在".equals(lastToast()));
		// The error must also close the latest dialog, not just show the toast.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void shopListLoadsMoreThenRefreshes() {
		// Ten more shops for brand 1, on top of its two, exceed a page: the first load shows ten
		// and load-more brings the list to twelve. Their ids run "101" to "1010".
		for (int i = 1; i <= 10; i++) {
			Store.Shop shop = new Store.Shop();
			shop.id = "10" + i;
			shop.mallId = "2";
			shop.brandId = "1";
			shop.name = "岚衣 新店" + i;
			shop.floor = 1;
			shop.pos = new double[] {50, 50};
			server.data().shops.add(shop);
		}
		ViewPager pager = openFindShops("1", "上海");
		ListView brands = page(pager);
		waitForRows(brands, 1);
		clickRow(brands, 1);
		ListView list = follow(ShopListActivity.class).findViewById(R.id.plv_fl_show_list);
		waitForRows(list, 10);

		pull(list, -300);
		waitForRows(list, 12);

		// Shop 1 is the nearest shop shown first. The refresh must drop it and start again from
		// the first page, leaving ten rows instead of appending to the twelve.
		server.data().shops.removeIf(s -> s.id.equals("1"));
		pull(list, 300);
		waitUntil(() -> !shopNames(list).contains("岚衣 西路广场店"));
		assertEquals(10, shopNames(list).size());
	}

	@Test
	public void followAsksForLoginThenFollowsAndUnfollows() {
		ViewPager pager = openFindShops("1", "上海");
		ListView brands = page(pager);
		waitForRows(brands, 1);
		clickRow(brands, 1);
		ShopListActivity shops = follow(ShopListActivity.class);
		waitForRows(shops.findViewById(R.id.plv_fl_show_list), 1);
		ImageView followButton = shops.findViewById(R.id.tv_espfl_subscribe);
		// The shadow records which drawable resource the icon came from. It starts as ic_like
		// while no user is logged in.
		assertEquals(R.drawable.ic_like, shadowOf(followButton.getDrawable()).getCreatedFromResId());

		// While logged out, tapping follow shows the LoginDialog; its login button leads to
		// LoginActivity.
		click(followButton);
		LoginDialog dialog = (LoginDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		click(dialog.findViewById(R.id.btn_login));
		Activity login = follow(LoginActivity.class);
		((EditText) login.findViewById(R.id.loginPhoneEdit)).setText("13800000003");
		((EditText) login.findViewById(R.id.passwordEdit)).setText("654321");
		clickId(R.id.loginBtn);
		// After login, back() must return the same ShopListActivity instance, so followButton
		// still refers to a live view.
		assertTrue(back() == shops);

		click(followButton);
		// Logging in with this number makes user 3 the follower of brand 1 on the server. The icon
		// changes only after the reply, so both the record and the icon are awaited.
		waitUntil(() -> Store.find(server.data().brandFollows, "3", "1") != null);
		waitUntil(() -> shadowOf(followButton.getDrawable()).getCreatedFromResId() == R.drawable.ic_liked);
		// The result intent's subResult extra reports the new state to the caller: Y after
		// following, N after unfollowing.
		assertEquals("Y", shadowOf(shops).getResultIntent().getStringExtra("subResult"));

		click(followButton);
		waitUntil(() -> "N".equals(shadowOf(shops).getResultIntent().getStringExtra("subResult")));
		assertEquals(R.drawable.ic_like, shadowOf(followButton.getDrawable()).getCreatedFromResId());
		assertEquals(null, Store.find(server.data().brandFollows, "3", "1"));
	}

	/** Starts the app in the city and opens the find-shops tab; returns its category pager. */
	private ViewPager openFindShops(String cityId, String cityName) {
		// rb_list opens the find-shops tab. The pager appears later, so it is looked up inside
		// waitUntil, and the one-element array carries it out of the lambda.
		startAppAgain(cityId, cityName);
		clickId(R.id.rb_list);
		ViewPager[] pager = new ViewPager[1];
		waitUntil(() -> (pager[0] = find(ViewPager.class)) != null);
		return pager[0];
	}

	/** The page the pager shows. */
	private View currentPage(ViewPager pager) {
		// The pager may hold neighbouring pages as children. The current one is the child whose
		// left edge is currentItem times the width; for example, item 3 with width 480 sits at
		// 1440. The second of simulated time first lets any scroll finish so the offsets are
		// final.
		passTime(1000);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (child.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return child;
			}
		}
		throw new AssertionError("no current page");
	}

	/** The brand list of the pager's current page. */
	private ListView page(ViewPager pager) {
		return currentPage(pager).findViewById(R.id.rLvBrand);
	}

	private List<String> brandNames(ListView list) {
		waitForRows(list, 1);
		return names(list, R.id.brand_name);
	}

	private int brandRows(ListView list) {
		// The adapter counts header and footer views too, so both are subtracted to leave brand
		// rows only.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private List<String> shopNames(ListView list) {
		return names(list, R.id.name);
	}

	private static List<String> names(ListView list, int id) {
		List<String> out = new ArrayList<>();
		// Each row is built afresh by getView with no recycled view, so rows that are off screen
		// are read as well. The first text under the id is the name.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			out.add(texts(list.getAdapter().getView(i, null, list).findViewById(id)).get(0));
		}
		return out;
	}

	/**
	 * Each brand gets one shop with the same id in the given mall, so it has somewhere to be
	 * listed. The logo is left empty.
	 */
	private void addBrand(String id, String name, String catId, String mallId) {
		Store.Brand brand = new Store.Brand();
		brand.id = id;
		brand.name = name;
		brand.ename = "NEW" + id;
		brand.catId = catId;
		brand.logo = "";
		server.data().brands.add(brand);
		Store.Shop shop = new Store.Shop();
		shop.id = id;
		shop.mallId = mallId;
		shop.brandId = id;
		shop.name = name;
		shop.floor = 1;
		shop.pos = new double[] {50, 50};
		server.data().shops.add(shop);
	}

	private void search(String keyword) {
		// The box is looked up on whichever activity is on top. The enter key-down starts the
		// search, and idle runs the work it posts.
		EditText edit = top().findViewById(R.id.et_search_bg);
		assertTrue("the keyword box is hidden", edit.isShown());
		edit.setText(keyword);
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		idle();
	}

	/**
	 * Drags the list down (dy > 0, pull to refresh) or up (dy < 0, load more) and lets go, once it
	 * is scrolled, as a user does first, to the end it is pulled from (its header or footer in view).
	 */
	private void pull(ListView list, int dy) {
		list.setSelection(dy > 0 ? 0 : list.getAdapter().getCount() - 1);
		passTime(100);
		// The drag starts 20 px inside the edge it leaves from and moves dy in six equal steps.
		// For dy = 300 the moves fall at y 70, 120, … 320, and the release is at 320.
		float x = list.getWidth() / 2f;
		float y = dy > 0 ? 20 : list.getHeight() - 20;
		touch(list, MotionEvent.ACTION_DOWN, x, y);
		for (int step = 1; step <= 6; step++) {
			touch(list, MotionEvent.ACTION_MOVE, x, y + dy * step / 6f);
		}
		touch(list, MotionEvent.ACTION_UP, x, y + dy);
		idle();
	}

	/** Flings the pager one page on: direction 1 to the next page, -1 to the previous. */
	private void swipe(ViewPager pager, int direction) {
		// The finger starts 10 px from the edge it leaves and moves an eighth of the width per
		// step. With width 800 and direction 1 it goes from 790 to 190, three quarters of a page.
		// The second of simulated time before the check lets the pager settle.
		int from = pager.getCurrentItem();
		float y = pager.getHeight() / 2f;
		float start = direction > 0 ? pager.getWidth() - 10 : 10;
		for (int step = 0; step <= 6; step++) {
			touch(pager, step == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
					start - direction * step * pager.getWidth() / 8f, y);
		}
		touch(pager, MotionEvent.ACTION_UP, start - direction * 6 * pager.getWidth() / 8f, y);
		passTime(1000);
		assertEquals(from + direction, pager.getCurrentItem());
	}

	/**
	 * Holds the time of the last ACTION_DOWN. Each later event of the gesture reports it as its
	 * down time, so the views see one gesture.
	 */
	private long downTime;

	private void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		// MotionEvent.obtain takes the event from a pool, and recycle hands it back after
		// dispatch. Each event then advances the clock 16 ms, so the events carry increasing
		// times.
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		passTime(16);
	}
}
