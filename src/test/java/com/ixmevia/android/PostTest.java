/*
 * Drives the feed, a post's comment page, one-photo and several-photo posting, reports and
 * settings feedback against the test server. It checks what the screens show against what the
 * server stores (posts, likers, comments, feedback, uploaded files) and what ShareSDK records as
 * shared. Tests log in through stored preferences with startLoggedIn, open the feed, then move
 * between activities with follow and back. The system properties "api.base" and "beacons" point
 * the app at an unreachable URL and feed it a fixed beacon scan. Each test that changes api.base
 * sets it back itself, and clearBeacons clears beacons after every test.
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
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;
import cn.sharesdk.framework.ShareSDK;
import com.ixmevia.android.ui.activity.CommentActivity;
import com.ixmevia.android.ui.activity.LabelActivity;
import com.ixmevia.android.ui.activity.MainActivity;
import com.ixmevia.android.ui.activity.MoreImagePostingActivity;
import com.ixmevia.android.ui.activity.MoreImagePreviewActivity;
import com.ixmevia.android.ui.activity.OptionActivity;
import com.ixmevia.android.ui.activity.OthersActivity;
import com.ixmevia.android.ui.activity.SetUpActivity;
import com.ixmevia.android.ui.activity.TakePhotoActivity;
import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.utils.FileUtils;
import com.ixmevia.android.utils.PrefsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The feed, a post with its comments, posting photos, reports and feedback. */
public class PostTest extends AppDriver {

	@After
	public void clearBeacons() {
		// Clears the fake beacon scan so that it cannot reach the next test.
		System.clearProperty("beacons");
	}

	private void startLoggedIn(String mobile, String pwd) {
		PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", true);
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "mobile", mobile);
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "userPwd", pwd);
		startAppAgain("1", "上海");
		// Login is done once the session id "sid" has been stored in preferences.
		waitUntil(() -> !PrefsUtil.getString2(RuntimeEnvironment.getApplication(), "sid").isEmpty());
	}

	/** The texts of the list's first row after its header. */
	private static List<String> firstRow(ListView list) {
		// Adapter positions count header views, so the first real row is at position
		// getHeadersViewsCount(). A fresh row view is built rather than read from the screen.
		return texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list));
	}

	/** The tag labels on the images under the view. */
	private static List<String> tags(View view) {
		// Collects the text of every tag_clothing_description view, depth-first, in child order.
		List<String> out = new ArrayList<>();
		if (view.getId() == R.id.tag_clothing_description) {
			out.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			out.addAll(tags(((ViewGroup) view).getChildAt(i)));
		}
		return out;
	}

	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns "" when no dialog is showing, so that waits can poll this text safely.
		return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()).toString() : "";
	}

	/** A finger drag over the list: down at its top refreshes, up at its end loads more. */
	private void drag(ListView list, float fromY, float toY) {
		// The direction picks the row to start from. Dragging up (fromY > toY) selects the last
		// row to load more; dragging down selects row 0 to refresh. For example, drag(feed, 400,
		// 50) loads the next page.
		list.setSelection(fromY < toY ? 0 : list.getAdapter().getCount() - 1);
		passTime(100);
		drag(list, 50, fromY, toY);
	}

	/** Opens the feed menu's item: one photo (with the photo source popup) or several. */
	private void publish(int item) {
		clickId(R.id.iv_show_menu);
		click(popup().findViewById(item));
	}

	/** Camera (or album) result for the one-photo post, then LabelActivity: text, platforms, send. */
	private LabelActivity label(String text, int platform) {
		return label(follow(LabelActivity.class), text, platform);
	}

	private LabelActivity label(LabelActivity label, String text, int platform) {
		// sendBtn opens the share panel. The text is entered only once the panel is visible. A
		// negative platform skips choosing a share platform; otherwise that grid index is tapped,
		// and in these tests index 2 is SinaWeibo.
		clickId(R.id.sendBtn);
		waitUntil(() -> label.findViewById(R.id.sharePanel).getVisibility() == View.VISIBLE);
		((EditText) label.findViewById(R.id.shareEdit)).setText(text);
		if (platform >= 0) {
			GridView platforms = (GridView) label.findViewById(R.id.gvSharePlatforms);
			click(platforms.getAdapter().getView(platform, null, platforms).findViewById(R.id.shareImage));
		}
		clickId(R.id.shareButton);
		return label;
	}

	/**
	 * Taps the button while a file stands where the photos' folder goes, sees the app say it can't
	 * save and close its loading dialog, then gives the folder back.
	 */
	private void tapWithNowhereToSave(int button) throws Exception {
		// Empties and deletes the bitmap folder, then creates a plain file with the same path, so
		// any attempt to save a photo there fails. Deleting that file afterwards lets the next
		// send create the folder again.
		File folder = new File(FileUtils.getDirectory("bitmap"));
		for (File file : folder.listFiles()) {
			assertTrue(file.delete());
		}
		assertTrue(folder.delete() && folder.createNewFile());
		clickId(button);
		waitUntil(() -> "磁盘读写异常".equals(lastToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(folder.delete());
	}

	private Store.Post post(String id, String content, long time) {
		Store.Post post = new Store.Post();
		post.id = id;
		// Built as user 3's post with one image, post-1-1.png.
		post.userId = "3";
		post.content = content;
		post.createTime = time;
		post.images.add(new Store.Image());
		post.images.get(0).img = "post-1-1.png";
		return post;
	}

	@Test
	public void feedPagesLikesSharesAndOpensTheAuthor() {
		for (int i = 0; i < 8; i++) {
			// The eight new posts have later create times than the seeded ones, so they fill the
			// first page newest first and push the older 外套 post onto the second page.
			server.data().posts.add(post("x" + i, "新的一条" + i, 1717500000000L + i));
		}
		startLoggedIn("13800000001", "123456");
		ListView feed = openFeed();
		List<String> first = rowTexts(feed);
		assertTrue(first.indexOf("新的一条7") < first.indexOf("新的一条0"));
		assertFalse(first.contains("新买的外套，颜色很正。"));
		// A row shows the author, a place and the like count: 阿青, 浦东新区 and 1.
		assertTrue(texts(row(feed, "江边散步。")).containsAll(Arrays.asList("阿青", "浦东新区", "1")));

		drag(feed, 400, 50);
		waitUntil(() -> rowTexts(feed).contains("新买的外套，颜色很正。"));
		assertEquals(Arrays.asList("岚衣"), tags(row(feed, "新买的外套，颜色很正。")));

		// x7 is removed on the server, and only a pull-down refresh drops it from the feed.
		server.data().posts.remove(server.data().post("x7"));
		drag(feed, 50, 450);
		waitUntil(() -> !rowTexts(feed).contains("新的一条7"));
		assertEquals("已经是最新了!", lastToast());

		// 小米 liked 江边散步 before: the like is taken back, then given again.
		click(row(feed, "江边散步。").findViewById(R.id.dianzan));
		// Each click toggles the like, and the server's likers list for post 4 changes with it.
		waitUntil(() -> ((TextView) row(feed, "江边散步。").findViewById(R.id.dianzan)).getText().toString().equals("0"));
		assertFalse(server.data().post("4").likers.contains("1"));
		click(row(feed, "江边散步。").findViewById(R.id.dianzan));
		waitUntil(() -> ((TextView) row(feed, "江边散步。").findViewById(R.id.dianzan)).getText().toString().equals("1"));
		assertTrue(server.data().post("4").likers.contains("1"));

		// The share count is taken before the click, so get(shared) is the new share. Item 2 of
		// the share dialog is QQ.
		int shared = ShareSDK.getShared().size();
		click(row(feed, "江边散步。").findViewById(R.id.share));
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		idle();
		ShareSDK.Shared share = ShareSDK.getShared().get(shared);
		assertEquals(Arrays.asList("QQ", "江边散步。"), Arrays.asList(share.platform, share.params.get("text")));
		assertEquals("分享成功", lastToast());

		click(row(feed, "江边散步。").findViewById(R.id.user_avatar));
		// Tapping the avatar opens the author's page, listing that author's posts.
		ListView others = (ListView) follow(OthersActivity.class).findViewById(R.id.others_list);
		waitUntil(() -> others.getAdapter() != null && rowTexts(others).contains("新买的外套，颜色很正。"));
		assertTrue(texts(top().findViewById(R.id.others_view_title_tv)).contains("阿青"));
	}

	@Test
	public void postPagesCommentsTakesLikeAndCommentIsDeletedOrReported() {
		for (int i = 0; i < 11; i++) {
			// Eleven newer comments fill the first page, so the older 这个色号好看 shows only after
			// loading more. With the post's existing comments, the new comment lands at index 13.
			Store.Comment comment = new Store.Comment();
			comment.id = "c" + i;
			comment.userId = "3";
			comment.content = "评论" + i;
			comment.createTime = 1717500000000L + i;
			server.data().post("5").comments.add(comment);
		}
		startLoggedIn("13800000001", "123456");
		ListView feed = openFeed();
		clickRowWithText(feed, "新口红试色。");
		CommentActivity post = follow(CommentActivity.class);
		ListView list = (ListView) post.findViewById(R.id.list_comment);
		waitUntil(() -> list.getAdapter() != null && rowTexts(list).contains("评论10"));
		assertEquals(Arrays.asList("素颜坊"), tags(list));
		assertFalse(rowTexts(list).contains("这个色号好看"));
		drag(list, 400, 50);
		waitUntil(() -> rowTexts(list).contains("这个色号好看"));

		TextView likes = (TextView) post.findViewById(R.id.txt_like_comment_number);
		// Post 5 starts with two likes; user 1 liking it makes three.
		assertEquals("2", likes.getText().toString());
		click(likes);
		waitUntil(() -> likes.getText().toString().equals("3"));
		assertTrue(server.data().post("5").likers.contains("1"));
		// A like that finds no server stops waiting and says so.
		System.setProperty("api.base", unreachable());
		click(likes);
		waitUntil(() -> "网络请求异常".equals(lastToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		System.setProperty("api.base", server.baseUrl());

		clickId(R.id.txt_comments_number);
		EditText input = (EditText) post.findViewById(R.id.edit_comment);
		// Pressing Enter with an empty field only shows a toast and sends nothing.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("请输入要评论的内容。", lastToast());
		input.setText("下次一起去");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		waitUntil(() -> rowTexts(list).contains("下次一起去"));
		assertEquals(Arrays.asList("1", "下次一起去"), Arrays.asList(server.data().post("5").comments.get(13).userId,
				server.data().post("5").comments.get(13).content));
		// The post's tag is still shown after the comment list reloads.
		assertEquals(Arrays.asList("素颜坊"), tags(list));

		// Own post: the menu offers delete, which removes it from the server and the feed.
		clickId(R.id.img_more_comment);
		// On the user's own post the item_report_post row is visible, and delete_report deletes
		// the post.
		assertEquals(View.VISIBLE, popup().findViewById(R.id.item_report_post).getVisibility());
		click(popup().findViewById(R.id.delete_report));
		// Deleting closes the post page and returns to MainActivity; the feed then loses the row.
		assertTrue(back() instanceof MainActivity);
		assertNull(server.data().post("5"));
		waitUntil(() -> !rowTexts(feed).contains("新口红试色。"));

		// Another's post: no delete, only a report, which the server keeps.
		clickRowWithText(feed, "江边散步。");
		follow(CommentActivity.class);
		waitUntil(() -> ((ListView) top().findViewById(R.id.list_comment)).getAdapter() != null);
		// A like on a post its author has just deleted shows the server's answer.
		Store.Post walk = server.data().post("4");
		server.data().posts.remove(walk);
		clickId(R.id.txt_like_comment_number);
		waitUntil(() -> "动态不存在".equals(lastToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The post is put back on the server before the report, so the report can refer to it.
		server.data().posts.add(walk);
		clickId(R.id.img_more_comment);
		// On another user's post the item_report_post row is gone, and delete_post opens the
		// report form.
		assertEquals(View.GONE, popup().findViewById(R.id.item_report_post).getVisibility());
		click(popup().findViewById(R.id.delete_post));
		OptionActivity report = follow(OptionActivity.class);
		assertEquals("举报", ((TextView) report.findViewById(R.id.option_title)).getText().toString());
		// An empty report is refused with a toast.
		clickId(R.id.submit_button);
		assertEquals("请输入反馈意见！", lastToast());
		((EditText) report.findViewById(R.id.option_content)).setText("广告");
		clickId(R.id.submit_button);
		waitUntil(() -> dialogText().contains("成功"));
		Store.Feedback stored = server.data().feedback.get(0);
		// The report is stored with type J, the post id 4 as its refId, the text, and reporter
		// user 1.
		assertEquals(Arrays.asList("J", "4", "广告", "1"), Arrays.asList(stored.type, stored.refId, stored.content, stored.userId));
	}

	@Test
	public void onePhotoFromCameraOrAlbumIsPostedFirstInTheFeed() throws Exception {
		// Puts one photo into the media store for the album pick later in the test.
		Album.put(1);
		startLoggedIn("13800000001", "123456");
		ListView feed = openFeed();
		publish(R.id.tv_listview_tab_0);
		click(popup().findViewById(R.id.btn_take_photo));
		Intent camera = shadowOf(top()).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The fake camera writes a red photo to the path the app asked for, then the activity
		// receives the result.
		Album.photo(new File(camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath()), Color.RED);
		shadowOf(top()).receiveResult(camera, Activity.RESULT_OK, null);
		int shared = ShareSDK.getShared().size();
		LabelActivity label = label("刚拍的", 2);
		// Confirms the dialog shown after sending; the share then goes to SinaWeibo, grid index 2,
		// with the post text.
		click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(Arrays.asList("SinaWeibo", "刚拍的"),
				Arrays.asList(ShareSDK.getShared().get(shared).platform, ShareSDK.getShared().get(shared).params.get("text")));
		waitUntil(label::isFinishing);
		// The seeded data holds five posts, so the new post is at index 5. Its uploaded image
		// bytes are kept under the image's name.
		Store.Post sent = server.data().posts.get(5);
		assertEquals(Arrays.asList("1", "刚拍的", 1), Arrays.asList(sent.userId, sent.content, sent.images.size()));
		assertTrue(server.data().files.get(sent.images.get(0).img).length > 0);
		back();

		publish(R.id.tv_listview_tab_0);
		click(popup().findViewById(R.id.btn_pick_photo));
		Intent pick = shadowOf(top()).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The album pick returns the media store URI of the photo with id 1.
		shadowOf(top()).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
		waitUntil(label("相册里的", -1)::isFinishing);
		assertEquals(Arrays.asList("相册里的", 1), Arrays.asList(server.data().posts.get(6).content, server.data().posts.get(6).images.size()));
		back();

		// After a refresh the album post is newest and comes first, and the camera post follows it
		// at adapter position 2.
		drag(feed, 50, 450);
		waitUntil(() -> firstRow(feed).contains("相册里的"));
		assertTrue(texts(feed.getAdapter().getView(2, null, feed)).contains("刚拍的"));
	}

	@Test
	public void severalPhotosAreCroppedTaggedWithTheStrongestBeaconAndPosted() throws Exception {
		// Adds a beacon for shop 2 with the same UUID and major 1 but minor 2.
		Store.Beacon second = new Store.Beacon();
		second.uuid = "ABCAC50E-A800-45FF-B0F4-78646C241B3E";
		second.major = 1;
		second.minor = 2;
		second.dataType = "SHOP";
		second.type = "S";
		second.title = "素颜坊 西路广场店";
		second.shopId = "2";
		server.data().beacons.add(second);
		// Each fake scan entry is UUID:major:minor:signal. Minor 1 at -50 is stronger than minor 2
		// at -80, so photos get minor 1's tag 西路广场·岚衣 西路广场店 rather than 素颜坊.
		System.setProperty("beacons", "ABCAC50E-A800-45FF-B0F4-78646C241B3E:1:2:-80,ABCAC50E-A800-45FF-B0F4-78646C241B3E:1:1:-50");
		Album.put(4);
		startLoggedIn("13800000001", "123456");
		// Waits until both beacons are scanned and each has its data from the server.
		waitUntil(() -> MainActivity.scannedBeacons != null && MainActivity.scannedBeacons.size() == 2
				&& MainActivity.scannedBeacons.stream().allMatch(b -> b.getIbeacondata() != null));
		ListView feed = openFeed();
		publish(R.id.tv_listview_tab_1);
		MoreImagePostingActivity posting = follow(MoreImagePostingActivity.class);
		GridView grid = (GridView) posting.findViewById(R.id.gridView1);
		// Five grid items: the four album photos plus the camera item at position 0.
		waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);

		// TakePhotoActivity builds its content twice (BaseActivity.onCreate, then its own onCreate);
		// the endless ripple of the copy never shown runs on under Robolectric, which stops no
		// animation of a view that left the screen. From here on (Robolectric resets it after the test)
		// frames run only as time passes.
		ListAdapter before = grid.getAdapter();
		ShadowChoreographer.setPaused(true);
		click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.overlay_view));
		TakePhotoActivity camera = follow(TakePhotoActivity.class);
		clickId(R.id.capture_button);
		// Reads the activity's camera and picture callback by reflection. Calling the callback
		// directly hands it a green JPEG as if the camera had taken it.
		Camera device = ReflectionHelpers.getField(camera, "camera");
		assertTrue(shadowOf(device).hasRequestedAutoFocus());
		ReflectionHelpers.<Camera.PictureCallback>getField(camera, "pictureCallback").onPictureTaken(Album.jpeg(Color.GREEN), device);
		assertTrue(back() instanceof MoreImagePostingActivity);

		// The photo taken is in the grid and chosen; three album photos join it and are tagged as
		// they are chosen; a fifth is refused, and the third is tapped again to edit it on.
		waitUntil(() -> grid.getAdapter() != before && grid.getAdapter().getCount() == 6);
		// Items 1 to 4 are selected. With the taken photo already chosen, i = 4 would make a fifth
		// photo and is refused. The tag is checked after i = 3, once the third album photo is
		// chosen.
		for (int i = 1; i <= 4; i++) {
			click(grid.getAdapter().getView(i, null, grid).findViewById(R.id.select_icon));
			passTime(100);
			if (i == 3) {
				assertEquals(Arrays.asList("西路广场·岚衣 西路广场店"), tags(posting.findViewById(R.id.content_layout)));
			}
		}
		assertEquals("最多只能选择4张图片！", lastToast());
		// Tapping item 3's overlay again brings that photo back into the editor with its tag kept.
		click(grid.getAdapter().getView(3, null, grid).findViewById(R.id.overlay_view));
		passTime(100);
		assertEquals(Arrays.asList("西路广场·岚衣 西路广场店"), tags(posting.findViewById(R.id.content_layout)));
		clickId(R.id.next_button);
		MoreImagePreviewActivity preview = follow(MoreImagePreviewActivity.class);
		clickId(R.id.send_button);
		// An empty text is refused with a toast before anything is sent.
		assertEquals("请输入要分享的内容。", lastToast());
		((EditText) preview.findViewById(R.id.edit_content)).setText("四张一起");
		// Neither a photo that can't be saved nor a post that finds no server keeps the send from
		// being tried again, and the post that goes out holds each photo once.
		tapWithNowhereToSave(R.id.send_button);
		System.setProperty("api.base", unreachable());
		clickId(R.id.send_button);
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		System.setProperty("api.base", server.baseUrl());
		clickId(R.id.send_button);
		waitUntil(preview::isFinishing);
		// Of the four images sent, three carry the beacon tag.
		Store.Post sent = server.data().posts.get(5);
		assertEquals(Arrays.asList("四张一起", 4), Arrays.asList(sent.content, sent.images.size()));
		List<String> sentTags = new ArrayList<>();
		for (Store.Image image : sent.images) {
			sentTags.add(image.tag);
		}
		assertEquals(3, sentTags.stream().filter("西路广场·岚衣 西路广场店"::equals).count());
		// The two backs leave the preview and posting screens for the feed.
		back();
		back();
		waitUntil(() -> firstRow(feed).contains("四张一起"));
		assertFalse(tags(row(feed, "四张一起")).isEmpty());
	}

	@Test
	public void feedbackFromTheSettingsIsStored() {
		startLoggedIn("13800000003", "654321");
		clickId(R.id.rb_profile);
		// In the profile tab, title_left_btn_call_back opens the settings, and tv_espsp_logout
		// there opens the feedback form.
		clickId(R.id.title_left_btn_call_back);
		follow(SetUpActivity.class);
		clickId(R.id.tv_espsp_logout);
		OptionActivity feedback = follow(OptionActivity.class);
		assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.option_title)).getText().toString());
		((EditText) feedback.findViewById(R.id.option_content)).setText("希望多些商场");
		clickId(R.id.submit_button);
		waitUntil(() -> dialogText().contains("成功"));
		Store.Feedback stored = server.data().feedback.get(0);
		// Feedback is stored with type F, an empty refId and sender user 3. Closing the success
		// dialog returns to the settings.
		assertEquals(Arrays.asList("F", "", "希望多些商场", "3"), Arrays.asList(stored.type, stored.refId, stored.content, stored.userId));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_button));
		follow(SetUpActivity.class);
	}

	// Error paths

	@Test
	public void loggedOutTheFeedAsksToLogIn() {
		startAppAgain("1", "上海");
		ListView feed = openFeed();
		// Logged out, liking and posting open the LoginDialog, while commenting and opening a post
		// show some dialog. None of them changes likers or starts an activity.
		click(row(feed, "江边散步。").findViewById(R.id.dianzan));
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
		ShadowDialog.getLatestDialog().dismiss();
		click(row(feed, "江边散步。").findViewById(R.id.comment));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		clickRowWithText(feed, "江边散步。");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		publish(R.id.tv_listview_tab_0);
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
		assertEquals(Arrays.asList("1"), server.data().post("4").likers);
		assertNull(shadowOf(top()).peekNextStartedActivity());
	}

	@Test
	public void failedUploadIsOfferedAgainAndSentOnce() throws Exception {
		Album.put(1);
		startLoggedIn("13800000001", "123456");
		openFeed();
		publish(R.id.tv_listview_tab_0);
		click(popup().findViewById(R.id.btn_pick_photo));
		Intent pick = shadowOf(top()).getNextStartedActivityForResult().intent;
		shadowOf(top()).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
		// With nowhere to save the photo the screen says so, and the photo can be sent again.
		LabelActivity label = follow(LabelActivity.class);
		// The failed save comes first, then a send to an unreachable server, which must leave the
		// label screen open for another try.
		tapWithNowhereToSave(R.id.sendBtn);

		System.setProperty("api.base", unreachable());
		label(label, "发不出去", -1);
		waitUntil(() -> dialogText().contains("连接超时，请稍候重试!"));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_button));
		assertFalse(label.isFinishing());

		System.setProperty("api.base", server.baseUrl());
		clickId(R.id.shareButton);
		waitUntil(label::isFinishing);
		// After the retry the server holds six posts, so the post was stored exactly once, at
		// index 5.
		assertEquals(6, server.data().posts.size());
		assertEquals("发不出去", server.data().posts.get(5).content);
	}
}
