/*
 * Shows a user's page with a header, a list of posts and a follow button. createContentView
 * restores the "type" and "subscribed" values from the intent, or from UserSession when the extras
 * are absent. It then finds the header views, builds two full-screen popups, shows the progress
 * dialog and queues loadRunnable. bindData later fills the header and creates the post adapter
 * from postResponse and posts. updateSubscribeState switches the follow button between the
 * followed and not-followed looks. The back key selects a main tab chosen by fromType before
 * closing.
 */
package com.ixmevia.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.adapter.PostListAdapter;
import com.ixmevia.android.api.AttentionHelper;
import com.ixmevia.android.api.PostApi;
import com.ixmevia.android.bean.response.MyPostListResponse;
import com.ixmevia.android.bean.response.SubscribeUserResponse;
import com.ixmevia.android.fragment.MainFragment;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.ui.widget.BlurRefreshListView;
import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.ui.widget.ViewStateListener;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DensityUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.IconResolver;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.utils.PrefsUtil;
import com.ixmevia.android.utils.UserSession;

import java.util.List;

/**
 * 个人粉
 *
 */
@SuppressLint("NewApi")
public class FansMyselfActivity extends BaseActivity 
	implements AdapterView.OnItemClickListener, ViewStateListener {
	
	RelativeLayout contentLayout;

	private TextView titleView;
	RelativeLayout leftLayout;
	RelativeLayout rightLayout;
	Button actionButton;

	BlurRefreshListView listView;
	View indicatorView;
	private TextView coverTextView;
	private ImageView avatarView;
	private ImageView coverView;
	
	private TextView nameView;
	private ImageView shareButton;
	ImageView subscribeButton;
	ImageView dotView;
	
	ImageView bubbleView;
	private TextView emptyView;
	
	PostListAdapter postAdapter = null;

	MyPostListResponse postResponse;
	List<MyPostListResponse.Post> posts;
	SubscribeUserResponse subscribeResponse;
	
	int pageIndex = 1;
	// Next-page cursor of the post list (the server's "next"); 0 means no further page.
	int unusedCount;
	int listPosition;
	
	Dialog loadingDialog;
	Dialog progressDialog;
	
	String itemId;
	String extraText;
	
	int[] location = new int[2];
	PopupWindow moreMenuPopup;
	private View moreMenuView;
	private PopupWindow commentPopup;
	private View commentPopupView;
	
	PostApi userApi;
	AttentionHelper postApi;
	
	/**
	 * Fetched once when the activity is constructed; onKeyDown uses it to switch the main tab.
	 */
	MainFragment mainFragment = MainActivity.getFragment();
	Handler handler = new FansHandler(this);

	/**
	 * fromType 2 sends the back key to main tab 4; any other value sends it to tab 0.
	 */
	int fromType;
	/**
	 * "Y" means followed. The value comes from the intent or UserSession and is applied at
	 * creation and again when request 1 returns.
	 */
	private String subscribedFlag;
	
	/**
	 * loadPosts submits loadRunnable and loadUserInfo submits loadMoreRunnable; each is a single
	 * instance reused across calls.
	 */
	Runnable loadRunnable = new FansPostLoader(this);
	Runnable loadMoreRunnable = new FansSubscribeRunnable(this);
	
	private void refreshFans() {
		// The offline check only shows a dialog; the refresh task is executed either way.
		if(!DeviceUtil.isNetworkAvailable(this)) {
			DialogUtils.showNetworkError(this);
		 }
		new FansRefreshTask(this).execute(new String[0]);
	}
	
	private void loadMorePosts() {
		// As in refreshFans, the load-more task runs whether or not the device is online.
		if(!DeviceUtil.isNetworkAvailable(this)) {
			DialogUtils.showNetworkError(this);
		 }
		new FansLoadMoreTask(this).execute(new Void[0]);
	}
	
	@Override
	protected View createContentView() {
		
		View view = View.inflate(this, R.layout.fans_myself, null);
		setContentView(view);
		
		Intent baseIntent = getIntent();
		itemId = baseIntent.getStringExtra("item");
		// A non-empty "type" must be a decimal string. It is parsed and saved in UserSession, so a
		// later launch without the extra reuses it.
		if (!TextUtils.isEmpty(baseIntent.getStringExtra("type"))) {
			fromType = Integer.parseInt(baseIntent.getStringExtra("type"));
			UserSession.setFromType(fromType);
		} else {
			fromType = UserSession.getFromType();
		}
		
		// Same fallback for the follow state: a missing or empty "subscribed" extra reads the
		// value last saved in UserSession, which onKeyDown resets to an empty string.
		subscribedFlag = baseIntent.getStringExtra("subscribed");
		if (!TextUtils.isEmpty(subscribedFlag)) {
			UserSession.setSubscribed(subscribedFlag);
		} else {
			subscribedFlag = UserSession.getSubscribed();
		}
		
		userApi = new PostApi();
		postApi = new AttentionHelper();
		
		indicatorView = findViewById(R.id.indicator);
		listView = (BlurRefreshListView) findViewById(R.id.listview);
		// These views belong to the list's header, so they are looked up through listView.
		avatarView = (ImageView) listView.findViewById(R.id.brand_avatar);
		coverTextView = (TextView) listView.findViewById(R.id.cover_view);
		titleView = (TextView) listView.findViewById(R.id.header_title);
		coverView = (ImageView) listView.findViewById(R.id.cover_image);
		emptyView = (TextView) listView.findViewById(R.id.empty);
		bubbleView = (ImageView) listView.findViewById(R.id.bubble);
		dotView = (ImageView) listView.findViewById(R.id.dot);
		
		//关注信息
		nameView = (TextView) findViewById(R.id.name);
		shareButton = (ImageView) findViewById(R.id.share_button);
		subscribeButton = (ImageView) findViewById(R.id.btn_follow);
		
		contentLayout = (RelativeLayout) findViewById(R.id.relContentId);
		actionButton = (Button) findViewById(R.id.action_button);
		rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
		leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
		progressDialog = DialogUtils.createLoadingDialog(this, false);
		
		commentPopupView = this.getLayoutInflater().inflate(R.layout.comment_popup, null);
		commentPopup = new PopupWindow(commentPopupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		moreMenuView = this.getLayoutInflater().inflate(R.layout.define_background_popup, null);
		moreMenuPopup = new PopupWindow(moreMenuView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The more-menu's save and cancel rows get listeners bound to this activity.
		moreMenuView.findViewById(R.id.relSaveLocalId).setOnClickListener(new FansReloadListener(this));
		moreMenuView.findViewById(R.id.relCancelId).setOnClickListener(new FansDismissListener(this));
		// The progress dialog is shown before the posts load is queued; the follow look is applied
		// right away, without waiting for the load.
		progressDialog.show();
		loadPosts();
		updateSubscribeState(subscribedFlag);
		shareButton.setOnClickListener(new FansBackListener(this));
		return view;
	}
	
	/**
	 * Any value other than "Y", including the empty string, takes the not-followed branch; state
	 * must not be null, since equals is called on it.
	 */
	public void updateSubscribeState(String state) {
		if (state.equals("Y")) {
			bubbleView.setVisibility(View.VISIBLE);
			subscribeButton.setOnClickListener(new FansPopupClickListener(this));
			subscribeButton.setImageDrawable(getResources().getDrawable(R.drawable.follow_done_icon));
			this.bubbleView.setVisibility(View.VISIBLE);
			// AnimationSet(false) lets each child keep its own interpolator. Over 800 ms, the
			// scale shrinks from 1.5x to 1.0x about the bubble's centre while the bubble moves
			// from a 100-pixel Y offset to 100 dp.
			AnimationSet bubbleSet = new AnimationSet(false);
			TranslateAnimation bubbleAnimation = new TranslateAnimation(0, 0, 100, DensityUtils.dip2px(this, 100.0f));
			bubbleAnimation.setInterpolator(new LinearInterpolator());
			bubbleAnimation.setDuration(800);
			bubbleAnimation.setFillAfter(false);
			
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f,1.0f,1.5f,1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(800);
			scaleAnimation.setFillAfter(true);
			scaleAnimation.setStartOffset(0);
			
			bubbleSet.addAnimation(scaleAnimation);
			bubbleSet.addAnimation(bubbleAnimation);
			bubbleSet.setFillAfter(false);
			// FansAnimationEndListener receives the set's animation callbacks.
			bubbleSet.setAnimationListener(new FansAnimationEndListener(this));
			this.bubbleView.startAnimation(bubbleSet);
		} else {
			subscribeButton.setOnClickListener(new FansFollowClickListener(this));
			subscribeButton.setImageDrawable(getResources().getDrawable(R.drawable.follow_icon));
			this.bubbleView.setVisibility(View.GONE);
			// The not-followed look makes the dot a 10 dp square, 68 dp from the left, and sets
			// the indicator to 8 dp high; each size is converted through DensityUtils.dip2px.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dotView.getLayoutParams();
			params.width = DensityUtils.dip2px(this, 10.0f);
			params.height = DensityUtils.dip2px(this, 10.0f);
			params.leftMargin = DensityUtils.dip2px(this, 68.0f);
			
			this.dotView.setLayoutParams(params);
			this.dotView.setBackground(AppUtils.getDrawableById(R.drawable.progress_dot));

			RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
			indicatorParams.height = DensityUtils.dip2px(this, 8.0f);
			indicatorView.setLayoutParams(indicatorParams);
			
			// Stops any bubble animation left over from an earlier followed state.
			bubbleView.clearAnimation();
		}
	}
	
	/**
	 * As on the other profile pages, a pull (onShow) runs a full refresh and stopping at the end
	 * of the list (onHide) loads more posts.
	 */
	@Override
	public void onShow() {
		refreshFans();
	}
	
	@Override
	public void onHide() {
		loadMorePosts();
	}
	
	public void loadPosts() {
		TaskExecutor.getInstance().execute(loadRunnable);
    }
	
	public void loadUserInfo() {
		TaskExecutor.getInstance().execute(loadMoreRunnable);
    }
	
	/**
	 * posts and postResponse must be set before this runs. Each call builds a new PostListAdapter
	 * and attaches the refresh and item-click listeners again.
	 */
	protected void bindData() {
		
		if (posts.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		
		nameView.setText("" + postResponse.result.nick);
		listView.setSelector(android.R.color.transparent);
		listView.setDividerHeight(0);
		
		postAdapter = new PostListAdapter(posts);
		postAdapter.bind(this, commentPopup, commentPopupView, this.findViewById(R.id.relBottomId), UserSession.getUserId(), false);
		postAdapter.setImageInfo(postResponse.result.avatar, postResponse.result.cAvatar);
		postAdapter.setKeyword(postResponse.result.nick);
		listView.setCacheColorHint(-1);
		listView.setAdapter(postAdapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		titleView.setText("" + postResponse.result.nick);
		
		// An empty cAvatar falls back to a level icon chosen from avatar; otherwise cAvatar is
		// loaded as an image URL.
		if (TextUtils.isEmpty(postResponse.result.cAvatar)) {
			coverView.setImageDrawable(AppUtils.getDrawableById(IconResolver.getLevelIconRes(postResponse.result.avatar)));
		} else {
			ImageLoader.getInstance().displayImage(postResponse.result.cAvatar, coverView, ImageOptions.listOptions());
		}
		
		// Only null counts as having no background: an empty string still goes to ImageLoader, and
		// the default_bg header image is used only for null.
		if (postResponse.result.bg != null) {
			coverTextView.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(postResponse.result.bg, avatarView, ImageOptions.defaultOptions(), new FansImageLoadListener(this));
		} else {
			coverTextView.setVisibility(View.VISIBLE);
			listView.setHeaderImage(BitmapFactory.decodeResource(AppUtils.getResources2(), R.drawable.default_bg));
		}
	}
	
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 reapplies the follow look from subscribedFlag as it was read at creation, not
		// from UserSession.
		if (requestCode == 1) {
			updateSubscribeState(subscribedFlag);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (UserSession.isLoggedIn()) {
			// position 0 is the list header
			if (position > 0) {
				// Rows are offset by one for the header, so list position 3 opens posts.get(2).
				// The post's id and liked flag go to CommentActivity with request code 7.
				Intent intent = new Intent();
				intent.putExtra("id", posts.get(position - 1).actionData.id);
				intent.putExtra("liked", posts.get(position - 1).actionData.liked);
				intent.setClass(this, CommentActivity.class);
				AppUtils.startActivityForResultSafely(intent, 7);
			}
		} else {
			// Users who are not logged in get a login dialog instead of the post.
			new LoginDialog(this, 0).show();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back clears currentId and writes the target tab to preferences as "currentIndex" and to
		// MainFragment.currentTab, then selects and refreshes that tab; for fromType 2 the target
		// is "4" and tab 4.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UserSession.currentId = "";
			
			if (fromType == 2) {
				PrefsUtil.putString(this, "currentIndex", String.valueOf(4));
				MainFragment.currentTab = 4;
				mainFragment.selectTab(4);
				mainFragment.updateContent();
			} else {
				PrefsUtil.putString(this, "currentIndex", String.valueOf(0));
				MainFragment.currentTab = 0;
				mainFragment.selectTab(0);
				mainFragment.updateContent();
			}
			
			this.finish();
			this.overridePendingTransition(R.anim.splash_hold, R.anim.push_top_out);
			// Clearing the saved follow state means a later launch without a "subscribed" extra
			// gets an empty value and shows the not-followed look.
			UserSession.setSubscribed("");
		} else {
			return super.onKeyDown(keyCode, event);
		}
		
		// Returning true consumes the back key, so the default back handling does not also run.
		return true;
	}
}
