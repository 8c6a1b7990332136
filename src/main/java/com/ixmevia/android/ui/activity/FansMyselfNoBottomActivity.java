/*
 * Shows one user's posts in a pull-to-refresh list, topped by a profile header with nickname,
 * avatar and background, and lets a signed-in user open a post's comments. createContentView reads
 * the launch extras, looks up the views, builds two full-screen popups and queues showBarTask on
 * the shared TaskExecutor. onShow and onHide start RefreshPostListTask and LoadMorePostsTask.
 * bindData builds the adapter and header from the postListResponse and postList fields, so both
 * must be set before it runs. A result with request code 1 runs CheckSubscribeTask through
 * reloadRecords.
 */
package com.ixmevia.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.ixmevia.android.api.PostHelper;
import com.ixmevia.android.bean.response.MyPostListResponse;
import com.ixmevia.android.bean.response.PeopleAttentionResponse;
import com.ixmevia.android.bean.response.SubscribeUserResponse;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.ui.widget.BlurRefreshListView;
import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.ui.widget.ViewStateListener;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.IconResolver;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.utils.UserSession;

import java.util.List;

@SuppressLint("NewApi")
public class FansMyselfNoBottomActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, ViewStateListener {

	private View popupView;
	RelativeLayout tipLayout;
	Button retryButton;
	RelativeLayout blockLayout;
	RelativeLayout actionLayout;
	View headerView;
	ImageView headerIcon;
	ImageView vipIcon;
	private TextView titleText;
	PopupWindow bottomPopup;
	ImageView authIcon;
	/**
	 * Set only when the launch type is "CommentAvtivity"; otherwise it stays null.
	 */
	String likedFlag;
	String postId;
	/**
	 * Read on every launch and passed to the adapter in bindData.
	 */
	String fanId;
	private String nickName;
	PostHelper postHelper;
	AttentionHelper attentionHelper;
	PostApi dataManager;
	private View postPopupView;
	private PopupWindow postPopupWindow;
	BlurRefreshListView listView;
	List<PeopleAttentionResponse.User> userList;
	PostListAdapter fansAdapter = null;
	Dialog loadingDialog;
	PeopleAttentionResponse attentionResponse;
	MyPostListResponse postListResponse;
	SubscribeUserResponse subscribeResponse;
	private ImageView avatarView;
	private ImageView backgroundView;
	private TextView bgHintText;
	private TextView nickText;
	private TextView emptyText;
	int pageSize;
	/**
	 * Page counter, starting at 1.
	 */
	int pageIndex = 1;
	private ImageView backButton;
	String nameText;
	String sourceType;
	List<MyPostListResponse.Post> postList;
	int[] location = new int[2];
	Handler uiHandler = new FansMyselfHandler(this);

	private void refreshPosts() {
		if (!DeviceUtil.isNetworkAvailable(this)) {
			DialogUtils.showNetworkError(this);
		}
		new LoadMorePostsTask(this).execute();
	}

	private void refreshAttention() {
		if (!DeviceUtil.isNetworkAvailable(this)) {
			DialogUtils.showNetworkError(this);
		}

		new RefreshPostListTask(this).execute();
	}

	@Override
	protected View createContentView() {
		View view = View.inflate(this, R.layout.activity_fans, null);
		setContentView(view);
		Intent mIntent = getIntent();
		// The launching Intent must carry extras with a "type" string; otherwise getExtras() or
		// equals throws a NullPointerException here.
		sourceType = mIntent.getExtras().getString("type");
		// Post id, liked flag and nickname are read only for this source, so for other sources
		// nickName stays null and the title is not set below.
		if (sourceType.equals("CommentAvtivity")) {
			postId = mIntent.getExtras().getString("id");
			likedFlag = mIntent.getExtras().getString("liked");
			nickName = mIntent.getExtras().getString("nick");
		}
		fanId = mIntent.getExtras().getString("fanId");
		dataManager = new PostApi();
		attentionHelper = new AttentionHelper();
		postHelper = new PostHelper();
		listView = (BlurRefreshListView) findViewById(R.id.contentListView);
		backgroundView = (ImageView) listView.findViewById(R.id.bgImage);
		bgHintText = (TextView) listView.findViewById(R.id.noBgText);
		nickText = (TextView) listView.findViewById(R.id.nickText);
		avatarView = (ImageView) listView.findViewById(R.id.avatarImg);
		emptyText = (TextView) listView.findViewById(R.id.emptyText);
		vipIcon = (ImageView) listView.findViewById(R.id.vipFlagIcon);
		authIcon = (ImageView) listView.findViewById(R.id.authIcon);
		titleText = (TextView) findViewById(R.id.headTitle);
		backButton = (ImageView) findViewById(R.id.backBtn);
		headerIcon = (ImageView) findViewById(R.id.jifenBtn);
		this.tipLayout = (RelativeLayout) findViewById(R.id.titleBar);
		this.retryButton = (Button) findViewById(R.id.fetchBtn);
		this.blockLayout = (RelativeLayout) findViewById(R.id.blockBtn);
		this.actionLayout = (RelativeLayout) findViewById(R.id.tip2Action);

		// This popup and its view are handed to the adapter in bindData; the bottom popup below
		// gets its own confirm and cancel listeners here.
		this.postPopupView = this.getLayoutInflater().inflate(
				R.layout.popup_post, null);
		this.postPopupWindow = new PopupWindow(postPopupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// Only a non-empty nickname from the extras sets the title now; bindData later replaces it
		// with the nickname from the response.
		if(!TextUtils.isEmpty(nickName)){
			this.titleText.setText(""+nickName);
		}
		headerView = findViewById(R.id.fansBar);

		popupView = this.getLayoutInflater().inflate(
				R.layout.popup_fans_bottom_light, null);
		bottomPopup = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		popupView.findViewById(R.id.confirmBtn)
				.setOnClickListener(new PopupConfirmClickListener(this));
		popupView.findViewById(R.id.cancelBtn)
				.setOnClickListener(new PopupDismissClickListener(this));
		// Runs last, after every view and popup exists, because the queued runnable receives this
		// activity.
		registerShowBar();
		this.backButton.setOnClickListener(new BackClickListener(this));
		return view;
	}

	@Override
	public void onShow() {
		refreshAttention();
	}

	@Override
	public void onHide() {
		refreshPosts();
	}

	/**
	 * Each runnable is created once with this activity and reused on every registerShowBar or
	 * registerHideBar call.
	 */
	Runnable showBarTask = new LoadPostsRunnable(this);
	Runnable hideBarTask = new SubscribeUserRunnable(this);

	public void registerShowBar() {
		TaskExecutor.getInstance().execute(showBarTask);
	}

	public void registerHideBar() {
		TaskExecutor.getInstance().execute(hideBarTask);
	}

	public void reloadRecords() {
		new CheckSubscribeTask(this).execute();
	}

	protected void bindData() {
		// postList must be non-null. An empty list shows emptyText, but the adapter is still
		// installed, so the header still renders.
		if (postList.size() == 0) {
			this.emptyText.setVisibility(View.VISIBLE);
		} else {
			this.emptyText.setVisibility(View.GONE);
		}
		this.titleText.setText(""
				+ postListResponse.result.nick);
		listView.setSelector(android.R.color.transparent);
		listView.setDividerHeight(0);
		// A new adapter is built on every call, so a rebind drops the old adapter's state.
		fansAdapter = new PostListAdapter(postList);
		fansAdapter.bind(this, postPopupWindow, postPopupView, findViewById(R.id.fansRoot), fanId, false);
		fansAdapter.setImageInfo(postListResponse.result.avatar, postListResponse.result.cAvatar);
		fansAdapter.setKeyword(postListResponse.result.nick);
		listView.setCacheColorHint(Color.WHITE);
		listView.setAdapter(fansAdapter);
		// Registers the activity as the list's refresh listener and as its row-click listener.
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		nickText.setText(""
				+ postListResponse.result.nick);
		// If there is no custom avatar URL, the level icon for the avatar value is shown. For
		// example, an empty cAvatar uses IconResolver.getLevelIconRes(avatar); a non-empty one is
		// loaded by ImageLoader.
		if(TextUtils.isEmpty(postListResponse.result.cAvatar)){
			avatarView.setImageDrawable(AppUtils.getDrawableById(IconResolver.getLevelIconRes(postListResponse.result.avatar)));
		}else{
			ImageLoader.getInstance().displayImage(postListResponse.result.cAvatar,
					avatarView, ImageOptions.listOptions());
		}
		
		// With no background URL, the hint text appears and the header falls back to the bundled
		// default background bitmap.
		if (postListResponse.result.bg != null) {
			bgHintText.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(
					postListResponse.result.bg, backgroundView,
					ImageOptions.iconOptions(),
					new HeaderImageLoadListener(this));
		} else {
			bgHintText.setVisibility(View.VISIBLE);
			listView.setHeaderImage(BitmapFactory.decodeResource(AppUtils.getResources2(),
					R.drawable.feed_defalt_background));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 reloads the records; any other code goes straight to super.
		if (requestCode == 1) {
			reloadRecords();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A signed-out user gets a LoginDialog instead of the comment screen.
		if (UserSession.isLoggedIn()) {
			// Row 0 is skipped, and row n maps to postList index n - 1. For example, tapping row 3
			// opens postList.get(2).
			if (position > 0 && position > 0) {
				Intent mIntent = new Intent();
				mIntent.putExtra("id",
						postList.get(position - 1).actionData.id);
				mIntent.putExtra("liked",
						postList.get(position - 1).actionData.liked);
				mIntent.setClass(this, CommentActivity.class);
				// The post's id and liked flag travel as extras to CommentActivity, which is
				// started for a result with request code 7.
				AppUtils.startActivityForResultWithAnim(mIntent,
						7);
			}
		} else {
			new LoginDialog(this, 0).show();
		}
	}
	
}
