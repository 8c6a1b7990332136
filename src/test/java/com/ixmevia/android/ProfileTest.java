/*
 * Drives the app's profile screens under Robolectric against a test server's in-memory store, and
 * checks both what the views show and what the store holds afterwards. Most tests log in first by
 * seeding stored preferences (logIn, openProfile, openFollowLists). They then act through clicks,
 * list drags and simulated camera or album results, and poll with waitUntil because every request
 * finishes asynchronously. Share records and UserSession statics carry over from one test to the
 * next. To force network failures, some tests point the api.base system property at an unreachable
 * address.
 */
package com.ixmevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;
import cn.sharesdk.framework.ShareSDK;
import com.ixmevia.android.ui.activity.ChangeMyselfImageActivity;
import com.ixmevia.android.ui.activity.CommentActivity;
import com.ixmevia.android.ui.activity.ContactListActivity;
import com.ixmevia.android.ui.activity.DefineBackgroundActivity;
import com.ixmevia.android.ui.activity.DefineHeadImageActivity;
import com.ixmevia.android.ui.activity.FansMyselfActivity;
import com.ixmevia.android.ui.activity.FansMyselfNoBottomActivity;
import com.ixmevia.android.ui.activity.MainActivity;
import com.ixmevia.android.ui.activity.OthersActivity;
import com.ixmevia.android.ui.activity.SetUpActivity;
import com.ixmevia.android.ui.widget.BlurRefreshListView;
import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.utils.IconResolver;
import com.ixmevia.android.utils.PrefsUtil;
import com.ixmevia.android.utils.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My profile, the follow lists, other users' pages, the avatar and the background. */
public class ProfileTest extends AppDriver {

	/**
	 * UserSession's fields are static and outlive each test instance, so they are cleared after
	 * every test to keep a profile-updated flag or target user from carrying into the next one.
	 */
	@After
	public void forgetTheShownUser() {
		UserSession.profileUpdated = false;
		UserSession.targetUserId = null;
	}

	// Helpers

	/** Starts the app logged in as 小米 (user 1), the way it keeps a session: the stored phone and password. */
	private void logIn() {
		// The session is seeded under the preference keys the app keeps its login in, so the
		// restart below logs in with this phone and password without passing through a login
		// screen.
		PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", true);
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "mobile", "13800000001");
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "userPwd", "123456");
		startAppAgain("1", "上海");
		// Login completes asynchronously, and the sid stays empty until the server answers; acting
		// before that would run the test without a session.
		waitUntil(() -> !PrefsUtil.getString2(RuntimeEnvironment.getApplication(), "sid").isEmpty());
	}

	/** Logs in and opens the profile tab: the list of own posts under the header. */
	private ListView openProfile() {
		logIn();
		clickId(R.id.rb_profile);
		// The profile list exists only once the tab switch has settled, and find would return null
		// before then.
		waitUntil(() -> find(BlurRefreshListView.class) != null);
		ListView list = find(BlurRefreshListView.class);
		// At least one loaded row is needed so callers can read the header and posts right away.
		waitForRows(list, 1);
		return list;
	}

	/**
	 * Fails the test when the latest dialog is missing or already dismissed, so callers can click
	 * its buttons directly.
	 */
	private static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue("no dialog shown", dialog != null && dialog.isShowing());
		return dialog;
	}

	/**
	 * Robolectric records which resource a drawable was built from; 0 stands for an empty image
	 * view, so icons can be compared against R.drawable ids.
	 */
	private static int resId(View image) {
		Drawable d = ((ImageView) image).getDrawable();
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	/** Whether the image view shows a picture the app fetched from the url (not a bundled one). */
	private static boolean shows(View image, String url) {
		// A downloaded picture is a BitmapDrawable built from no resource (id -1), and the url
		// must also be in the image loader's disk cache, which ties what is shown to that url.
		Drawable d = ((ImageView) image).getDrawable();
		return d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() == -1
				&& ImageLoader.getInstance().getDiskCache().get(url) != null;
	}

	/** A finger drag over the list: down at its top pulls to refresh, up at its end loads more. */
	private void drag(ListView list, float fromY, float toY) {
		drag(list, 5, fromY, toY);
		// The second of simulated time lets the release settle and any refresh or paging request
		// start before the caller checks.
		passTime(1000);
	}

	/** Pulls the list down from its first post (its header image takes taps, not pulls). */
	private void pullDown(ListView list) {
		list.setSelection(0);
		passTime(100);
		// Row 0 is the header image, which takes taps; starting two pixels inside row 1 makes the
		// gesture a pull.
		float y = list.getChildAt(1).getTop() + 2;
		drag(list, y, y + 400);
	}

	private void pullUpAtTheEnd(ListView list) {
		// Selecting the last adapter position makes the upward drag from y 400 to 50 happen at the
		// list's end, where it loads the next page.
		list.setSelection(list.getAdapter().getCount() - 1);
		passTime(100);
		drag(list, 400, 50);
	}

	private void addPosts(String userId, int n) {
		for (int i = 0; i < n; i++) {
			Store.Post p = new Store.Post();
			// Ids are the user id, "0" and the index, so user "1" with index 0 gives "100", the id
			// the first test later edits and deletes.
			p.id = userId + "0" + i;
			p.userId = userId;
			p.content = "旧帖" + i;
			// Each added post is one millisecond newer than the previous one, which gives the
			// added posts a fixed order among themselves.
			p.createTime = 1600000000000L + i;
			Store.Image image = new Store.Image();
			image.img = "post-2-1.png";
			p.images.add(image);
			server.data().posts.add(p);
		}
	}

	/** Answers the camera the app opened with a photo written where it asked. */
	private void takePhoto() throws Exception {
		// The app must have started the camera for a result, and the file written here is the one
		// its EXTRA_OUTPUT uri names, as a camera app would do before returning RESULT_OK.
		Intent camera = shadowOf(top()).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Album.photo(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.RED);
		shadowOf(top()).receiveResult(camera, Activity.RESULT_OK, null);
		idle();
	}

	/** Answers the album the app opened with one photo. */
	private void pickPhoto() throws Exception {
		Album.put(1);
		Intent pick = shadowOf(top()).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(top()).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
		idle();
	}

	/** The URL the server serves a stored image under. */
	private String file(String name) {
		return server.baseUrl() + "files/" + name;
	}

	private Store.User user(String id) {
		return server.data().user(id);
	}

	private boolean follows(String from, String to) {
		// Store.find gives null when there is no follow from one user id to the other.
		return Store.find(server.data().userFollows, from, to) != null;
	}

	// My profile

	@Test
	public void myProfileShowsMyPostsPagesThemAndLikesSharesAndDeletes() {
		// With nine extra posts the first page fills, so pulling up at the end has another page to
		// load: 11 adapter rows become 12, the extra one holding the oldest added post.
		addPosts("1", 9);
		ListView list = openProfile();
		assertEquals("小米", rowTexts(list).get(0));
		assertEquals(IconResolver.getLevelIconRes("1"), resId(list.findViewById(R.id.iv_header_image)));
		waitUntil(() -> shows(list.findViewById(R.id.iv_main_bg), file(user("1").bg)));
		assertEquals(11, list.getAdapter().getCount());

		// Pulled up at its end the list loads the next page; pulled down it starts again from the newest.
		pullUpAtTheEnd(list);
		waitUntil(() -> list.getAdapter().getCount() == 12);
		assertTrue(rowTexts(list).contains("旧帖0"));
		addPosts("1", 1);
		// Post "100" comes from the single post added just above; dating it now and renaming it
		// checks that a refresh puts the newest post directly under the header.
		server.data().post("100").createTime = System.currentTimeMillis();
		server.data().post("100").content = "刚发的";
		pullDown(list);
		// The toast shows even though a new post arrived, and no screen opens; the refresh
		// rebuilds the list at 11 rows, with the new post at position 1.
		waitUntil(() -> "已经是最新了!".equals(lastToast()));
		assertNull(shadowOf(top()).peekNextStartedActivity());
		assertEquals(11, list.getAdapter().getCount());
		assertTrue(texts(list.getAdapter().getView(1, null, list)).contains("刚发的"));

		// 新口红试色。 has two likes; 小米 adds hers.
		click(row(list, "新口红试色。").findViewById(R.id.count_txt));
		// The like is checked in the store first and then in the row, where the count goes from 2
		// to 3.
		waitUntil(() -> server.data().post("5").likers.contains("1"));
		waitUntil(() -> texts(row(list, "新口红试色。")).contains("3"));

		// Share records pile up across tests, so only the entries added after this count are
		// checked.
		int shared = ShareSDK.getShared().size();
		click(row(list, "新口红试色。").findViewById(R.id.status_txt));
		GridView grid = (GridView) popup().findViewById(R.id.gridview_share);
		// Grid cell 2 picks the platform, and nothing is shared until the confirm dialog is
		// accepted.
		click(grid.getAdapter().getView(2, null, grid).findViewById(R.id.share_image));
		click(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(shared + 1, ShareSDK.getShared().size());
		assertEquals("SinaWeibo", ShareSDK.getShared().get(shared).platform);
		assertEquals("新口红试色。", ShareSDK.getShared().get(shared).params.get("title"));

		// The row's popup also offers delete, which also takes a confirm before the post leaves
		// the store and the list.
		click(popup().findViewById(R.id.delete));
		click(dialog().findViewById(R.id.confirm_btn));
		waitUntil(() -> server.data().post("5") == null);
		waitUntil(() -> !rowTexts(list).contains("新口红试色。"));

		// A like that finds no server, or a post deleted meanwhile, stops waiting and says why.
		System.setProperty("api.base", unreachable());
		// Each failing like must end with its error toast and with the latest dialog no longer
		// showing.
		click(row(list, "刚发的").findViewById(R.id.count_txt));
		waitUntil(() -> "网络请求异常".equals(lastToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		System.setProperty("api.base", server.baseUrl());
		// Removing post 100 from the store while it is still listed makes the server answer that
		// the post does not exist.
		server.data().posts.removeIf(p -> "100".equals(p.id));
		click(row(list, "刚发的").findViewById(R.id.count_txt));
		waitUntil(() -> "动态不存在".equals(lastToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Settings is reached from the profile title; quitting it returns to the main screen, and
		// the right title icon opens the follow lists.
		clickId(R.id.title_left_btn_call_back);
		follow(SetUpActivity.class);
		clickId(R.id.espfpi_btn_base_info_quit);
		assertTrue(back() instanceof MainActivity);
		clickId(R.id.title_right_icon);
		follow(ContactListActivity.class);
	}

	// The follow lists

	/** The list of the follow lists' page on screen. */
	private ListView shownPage() {
		ViewPager pager = (ViewPager) top().findViewById(R.id.pager);
		// The pager scrolls to the page as frames are drawn.
		for (int i = 0; i < 60; i++) {
			pager.computeScroll();
			passTime(16);
		}
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The page whose left edge equals the pager's scroll offset is the one on screen.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return find(pager.getChildAt(i), ListView.class);
			}
		}
		throw new AssertionError("no page shown");
	}

	private ListView openTab(String title) {
		click(withText(top().findViewById(R.id.tabs), title));
		ListView page = shownPage();
		waitForRows(page, 1);
		return page;
	}

	/**
	 * Depth-first search for the first TextView whose text equals the given one exactly; it
	 * returns null when there is none.
	 */
	private static View withText(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private ListView openFollowLists() {
		openProfile();
		clickId(R.id.title_right_icon);
		follow(ContactListActivity.class);
		ListView people = shownPage();
		waitForRows(people, 1);
		return people;
	}

	/** The back key, as the device sends it. */
	private void backKey() {
		// Sending the key through dispatchKeyEvent runs the activity's own back handling rather
		// than just finishing it.
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	@Test
	public void followListsShowTheFourTabsAndFollowFromARowOrItsPage() {
		ListView people = openFollowLists();
		assertEquals(Arrays.asList("阿青", "1"), texts(row(people, "阿青")));
		// A tap on the icon toggles the follow: person_attention means not followed and
		// person_attentioned means followed, and the store is checked after each tap.
		click(row(people, "阿青").findViewById(R.id.user_attention_icon));
		waitUntil(() -> resId(row(people, "阿青").findViewById(R.id.user_attention_icon)) == R.drawable.person_attention);
		assertFalse(follows("1", "2"));
		click(row(people, "阿青").findViewById(R.id.user_attention_icon));
		waitUntil(() -> resId(row(people, "阿青").findViewById(R.id.user_attention_icon)) == R.drawable.person_attentioned);
		assertTrue(follows("1", "2"));

		ListView fans = openTab("关注我的");
		// Each pair of texts is a name followed by a number.
		assertEquals(Arrays.asList("Lily", "0", "阿青", "1"), rowTexts(fans).subList(0, 4));
		assertEquals(R.drawable.button_6, resId(row(fans, "Lily").findViewById(R.id.im_badge)));
		// Lily's page: following her there shows on her row once back.
		clickRowWithText(fans, "Lily");
		FansMyselfActivity lily = follow(FansMyselfActivity.class);
		ListView posts = (ListView) lily.findViewById(R.id.listview);
		waitUntil(() -> posts.getAdapter() != null && rowTexts(posts).contains("给家里小朋友挑的礼物。"));
		clickId(R.id.btn_follow);
		// Following from a person's page asks for confirmation first, and the follow lands in the
		// store only after confirm_btn.
		assertTrue(texts(dialog().getWindow().getDecorView()).contains("你确认要关注?"));
		click(dialog().findViewById(R.id.confirm_btn));
		waitUntil(() -> follows("1", "3"));
		waitUntil(() -> resId(lily.findViewById(R.id.btn_follow)) == R.drawable.follow_done_icon);
		backKey();
		assertTrue(back() instanceof ContactListActivity);
		// Back on the fans tab, user 3's row shows the follow without reopening the tab: the
		// number goes from 0 to 1 and the badge from button_6 to button_7.
		assertEquals(Arrays.asList("Lily", "1"), texts(row(fans, "Lily")));
		assertEquals(R.drawable.button_7, resId(row(fans, "Lily").findViewById(R.id.im_badge)));
		// Tapping the badge again unfollows directly, with no dialog.
		click(row(fans, "Lily").findViewById(R.id.im_badge));
		waitUntil(() -> !follows("1", "3"));

		ListView brands = openTab("品牌");
		assertEquals(Arrays.asList("味道小馆", "2", "岚衣", "1"), rowTexts(brands).subList(0, 4));
		click(row(brands, "岚衣").findViewById(R.id.avatar_detail_button_image));
		// Tapping a brand row's button removes user 1's follow of brand 1 straight away, and the
		// mall row below does the same for mall 1.
		waitUntil(() -> Store.find(server.data().brandFollows, "1", "1") == null);

		ListView malls = openTab("商场");
		click(row(malls, "西路广场.上海").findViewById(R.id.shop_society));
		waitUntil(() -> Store.find(server.data().mallFollows, "1", "1") == null);
	}

	// Other users' pages

	@Test
	public void followedPersonsPagePagesHerPostsSharesAndUnfollowsBackToTheList() {
		// Ten extra posts for user 2 fill her first page, so pulling up can load a second one.
		addPosts("2", 10);
		ListView people = openFollowLists();
		clickRowWithText(people, "阿青");
		FansMyselfActivity page = follow(FansMyselfActivity.class);
		ListView posts = (ListView) page.findViewById(R.id.listview);
		waitForRows(posts, 10);
		assertTrue(rowTexts(posts).containsAll(Arrays.asList("阿青", "江边散步。")));
		assertFalse(rowTexts(posts).contains("新口红试色。"));
		pullUpAtTheEnd(posts);
		waitForRows(posts, 12);
		pullDown(posts);
		waitUntil(() -> "已经是最新了!".equals(lastToast()));
		assertEquals(11, posts.getAdapter().getCount());
		// A refresh the server refuses, for an account closed meanwhile, shows its answer and keeps the list.
		Store.User her = user("2");
		server.data().users.remove(her);
		pullDown(posts);
		waitUntil(() -> "用户不存在".equals(lastToast()));
		assertEquals(11, posts.getAdapter().getCount());
		server.data().users.add(her);

		int shared = ShareSDK.getShared().size();
		click(row(posts, "江边散步。").findViewById(R.id.status_txt));
		GridView grid = (GridView) popup().findViewById(R.id.gridview_share);
		// Cell 4 of the share grid; the popup is closed afterwards with cancel.
		click(grid.getAdapter().getView(4, null, grid).findViewById(R.id.share_image));
		click(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("QQ", ShareSDK.getShared().get(shared).platform);
		click(popup().findViewById(R.id.cancel));

		// follow_done_icon marks a followed user. Unfollowing from her page goes through a popup
		// item, with no confirm dialog, and the icon changes to follow_icon.
		assertEquals(R.drawable.follow_done_icon, resId(page.findViewById(R.id.btn_follow)));
		clickId(R.id.btn_follow);
		click(popup().findViewById(R.id.relSaveLocalId));
		waitUntil(() -> !follows("1", "2"));
		waitUntil(() -> resId(page.findViewById(R.id.btn_follow)) == R.drawable.follow_icon);
		// Here the button with id share_button closes the page, and the list row has to show the
		// unfollow on return.
		clickId(R.id.share_button);
		assertTrue(back() instanceof ContactListActivity);
		assertEquals(Arrays.asList("阿青", "0"), texts(row(people, "阿青")));
		assertEquals(R.drawable.person_attention, resId(row(people, "阿青").findViewById(R.id.user_attention_icon)));
	}

	@Test
	public void authorsAndCommentersPagesPageTheirPostsFollowOnConfirmAndUnfollowFromThePopup() {
		addPosts("2", 10);
		logIn();
		ListView feed = openFeed();
		click(row(feed, "江边散步。").findViewById(R.id.user_avatar));
		OthersActivity others = follow(OthersActivity.class);
		ListView posts = (ListView) others.findViewById(R.id.others_list);
		waitForRows(posts, 10);
		pullUpAtTheEnd(posts);
		waitForRows(posts, 12);
		// On this page dragup means followed. Cancel in the popup unfollows, while following again
		// needs the confirm dialog.
		assertEquals(R.drawable.dragup, resId(others.findViewById(R.id.toggle_button)));
		clickId(R.id.toggle_button);
		click(popup().findViewById(R.id.cancel_btn));
		waitUntil(() -> resId(others.findViewById(R.id.toggle_button)) == R.drawable.dragdown);
		assertFalse(follows("1", "2"));
		clickId(R.id.toggle_button);
		click(dialog().findViewById(R.id.confirm_btn));
		waitUntil(() -> resId(others.findViewById(R.id.toggle_button)) == R.drawable.dragup);
		assertTrue(follows("1", "2"));
		clickId(R.id.back_btn);
		assertTrue(back() instanceof MainActivity);

		// The same from the page of a post: its author's avatar opens her page.
		clickRowWithText(feed, "江边散步。");
		follow(CommentActivity.class);
		// The author's avatar gets its click listener only once the post has loaded, so clicking
		// earlier would do nothing.
		waitUntil(() -> top().findViewById(R.id.img_comment_head_head).hasOnClickListeners());
		clickId(R.id.img_comment_head_head);
		FansMyselfNoBottomActivity page = follow(FansMyselfNoBottomActivity.class);
		ListView list = (ListView) page.findViewById(R.id.contentListView);
		waitForRows(list, 10);
		pullUpAtTheEnd(list);
		waitForRows(list, 12);
		// On this page icon_portrayed means followed: the popup's confirm unfollows, and following
		// goes through a confirm dialog.
		waitUntil(() -> resId(page.findViewById(R.id.jifenBtn)) == R.drawable.icon_portrayed);
		clickId(R.id.jifenBtn);
		click(popup().findViewById(R.id.confirmBtn));
		waitUntil(() -> resId(page.findViewById(R.id.jifenBtn)) == R.drawable.icon_portrayed_no);
		assertFalse(follows("1", "2"));
		clickId(R.id.jifenBtn);
		click(dialog().findViewById(R.id.confirm_btn));
		waitUntil(() -> resId(page.findViewById(R.id.jifenBtn)) == R.drawable.icon_portrayed);
		assertTrue(follows("1", "2"));
	}

	// The avatar

	@Test
	public void avatarIsABuiltInOneOrAPhotoCroppedAndUploaded() throws Exception {
		ListView list = openProfile();
		click(list.findViewById(R.id.iv_header_image));
		follow(ChangeMyselfImageActivity.class);
		clickId(R.id.save);
		// Choosing built-in avatar iv4 saves avatar "3" for user 1 and closes the screen back to
		// the main one.
		click(popup().findViewById(R.id.iv4));
		assertTrue(back() instanceof MainActivity);
		assertEquals("3", user("1").avatar);
		waitUntil(() -> resId(list.findViewById(R.id.iv_header_image)) == IconResolver.getLevelIconRes("3"));

		click(list.findViewById(R.id.iv_header_image));
		ChangeMyselfImageActivity change = follow(ChangeMyselfImageActivity.class);
		clickId(R.id.camera);
		takePhoto();
		follow(DefineHeadImageActivity.class);
		clickId(R.id.save_head_button);
		assertTrue(back() instanceof MainActivity);
		// cAvatar names the uploaded photo in the store's files, and the file must be non-empty.
		assertTrue(server.data().files.get(user("1").cAvatar).length > 0);
		// The avatar screen closed with result 2 as it opened the crop screen; Android hands that
		// result to the main screen once it is back on top (AppDriver.follow drops it).
		shadowOf(top()).callOnActivityResult(11, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
		waitUntil(() -> shows(list.findViewById(R.id.iv_header_image), file(user("1").cAvatar)));
	}

	// The background

	@Test
	public void backgroundIsTakenCroppedUploadedAndShown() throws Exception {
		ListView list = openProfile();
		click(list.findViewById(R.id.iv_main_bg));
		click(popup().findViewById(R.id.layout_photograph));
		takePhoto();
		follow(DefineBackgroundActivity.class);
		clickId(R.id.save_button);
		assertTrue(back() instanceof MainActivity);
		// The stored background name starts with "upload-" only once the cropped photo has been
		// uploaded.
		assertTrue(user("1").bg.startsWith("upload-"));
		assertTrue(server.data().files.get(user("1").bg).length > 0);
		waitUntil(() -> shows(list.findViewById(R.id.iv_main_bg), file(user("1").bg)));
	}

	// Error paths

	@Test
	public void failedUploadsKeepTheScreenOpen() throws Exception {
		ListView list = openProfile();
		click(list.findViewById(R.id.iv_main_bg));
		click(popup().findViewById(R.id.layout_record));
		pickPhoto();
		DefineBackgroundActivity background = follow(DefineBackgroundActivity.class);
		// With no server sessions the save is refused as logged out; the crop screen stays open
		// and the stored background remains bg-1.png.
		server.data().sessions.clear();
		clickId(R.id.save_button);
		waitUntil(() -> "请先登录".equals(lastToast()));
		assertFalse(background.isFinishing());
		assertEquals("bg-1.png", user("1").bg);
		clickId(R.id.close_button);
		back();

		click(list.findViewById(R.id.iv_header_image));
		follow(ChangeMyselfImageActivity.class);
		clickId(R.id.album);
		pickPhoto();
		DefineHeadImageActivity head = follow(DefineHeadImageActivity.class);
		// The base url is left unreachable for the rest of this test, so the avatar save times out
		// into an alert, the screen stays open and cAvatar stays empty.
		System.setProperty("api.base", unreachable());
		clickId(R.id.save_head_button);
		waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("连接超时，请稍候重试!"));
		click(dialog().findViewById(R.id.alert_button));
		assertFalse(head.isFinishing());
		assertEquals("", user("1").cAvatar);
	}

	@Test
	public void loggedOutOthersPagesAskToLogIn() {
		// The app starts without stored login preferences, so following, or opening a post from
		// this page, shows the login dialog instead.
		startAppAgain("1", "上海");
		ListView feed = openFeed();
		click(row(feed, "江边散步。").findViewById(R.id.user_avatar));
		OthersActivity others = follow(OthersActivity.class);
		ListView posts = (ListView) others.findViewById(R.id.others_list);
		waitForRows(posts, 2);
		clickId(R.id.toggle_button);
		assertTrue(dialog() instanceof LoginDialog);
		dialog().dismiss();
		clickRowWithText(posts, "江边散步。");
		assertTrue(dialog() instanceof LoginDialog);
		assertNull(shadowOf(top()).peekNextStartedActivity());
		// The store must still hold three follows.
		assertEquals(3, server.data().userFollows.size());
	}
}
