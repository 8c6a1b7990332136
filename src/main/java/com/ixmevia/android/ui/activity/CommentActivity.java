/*
 * Shows one post with its author, images, likes and a pull-to-refresh comment list.
 * createContentView reads the post id and liked flag from the launching intent, builds the header
 * and comment bar, wires listeners, shows the loading dialog and submits loadPostTask;
 * bindPostData then fills the views from postInfo. Post images are added at most once: addImages
 * and addCoverImage act only when imagesLoaded is true and then clear firstLayout, and
 * bindPostData calls addImages only while firstLayout is still true. Refresh and load-more each
 * create a new task per request, while adding a comment and deleting the post submit their
 * Runnables to TaskExecutor.
 */
package com.ixmevia.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.c.a.a_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.adapter.PostAdapter;
import com.ixmevia.android.bean.request.PostInfoRequest;
import com.ixmevia.android.bean.response.AddCommentResponse;
import com.ixmevia.android.bean.response.PostDeleteResponse;
import com.ixmevia.android.bean.response.PostInfoResponse;
import com.ixmevia.android.bean.response.PostLikeResponse;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.net.AddCommentService;
import com.ixmevia.android.net.CommentSender;
import com.ixmevia.android.net.PostDataLoader;
import com.ixmevia.android.ui.widget.FilterView;
import com.ixmevia.android.ui.widget.ListItemCallback;
import com.ixmevia.android.ui.widget.RefreshListView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DateUtils;
import com.ixmevia.android.utils.DensityUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.IconResolver;
import com.ixmevia.android.utils.ImageOptions;

import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class CommentActivity extends BaseActivity implements ListItemCallback{

	PostDataLoader dataLoader;

	PostAdapter commentAdapter = null;

	PostInfoResponse postInfo;

	PostInfoRequest postInfoRequest;

	PostDeleteResponse deleteResponse;

	AddCommentResponse addCommentResponse;

	AddCommentService postLikeSender;

	PostLikeResponse likeResponse;

	CommentSender commentSender;

	HashMap<String, String> params;

	int pageNumber = 1;

	PopupWindow popupWindow;

	View popupView;

	private ImageView backIcon;

	private ImageView authorAvatar;

	LinearLayout imageContainer;

	private TextView authorName;

	private TextView timeText;

	private TextView authorAddress;

	/**
	 * 喜欢
	 * */
	TextView likeText;

	private TextView emptyText;

	private TextView commentCountText;

	private TextView contentText;

	/**
	 * 分享
	 * */
	private TextView shareText;

	/**
	 * 更多
	 * */
	private ImageView moreIcon;

	private LayoutInflater inflater;

	int likeCount;

	boolean firstLayout = true;

	int imageWidth;

	boolean imagesLoaded;

	/**
	 * 集成CELL列表的控件
	 * */
	RefreshListView listView;

	Dialog progressDialog;

	// 评论框
	RelativeLayout commentBar;

	RelativeLayout inputLayout;

	EditText commentInput;

	Button sendButton;

	String postId, likedFlag;

	ImageView shareIcon;

	Dialog deleteDialog;

	
	/**
	 * Each image becomes a FilterView imageWidth pixels wide with 5 dp of right padding, so
	 * imageWidth must already hold the wanted width. If imagesLoaded is false nothing is added and
	 * firstLayout stays true. A null imgs list adds nothing but still clears firstLayout.
	 */
	final void addImages() {
		if (imagesLoaded) {
			firstLayout = false;
			if (postInfo.result.imgs != null) {
				for (PostInfoResponse.Images im : postInfo.result.imgs) {
					FilterView iv = new FilterView(this);
					iv.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, LayoutParams.WRAP_CONTENT));
					iv.setPadding(0, 0, DensityUtils.dip2px(this, 5), 0);
					ImageLoader.getInstance().displayImage(im.img, iv.getImg_filter(),
							ImageOptions.defaultOptions());
					iv.getImg_filter().setScaleType(ScaleType.CENTER_CROP);
					imageContainer.addView(iv);
					/**
					 * 添加标签； 
					 * im.tag 标签内容； 
					 * im.pos[0], im.pos[1] 标签位置； 
					 * */
					if (im.pos != null) {
						int[] location = new int[2];
						iv.getLayout_tag_image().getLocationOnScreen(location); 
						int x = location[0];
						int y = location[1];
						iv.getLayout_tag_image().addTag(im.tag, im.pos[0], im.pos[1],1,0,false,true);
					} else {
						/**
						 * im.pos == null
						 * 未添加标签； 
						 * 清除掉所有的标签；
						 * */
						iv.getLayout_tag_image().clearTags();
					}
				}
			}
		}
	}

	/**
	 * Adds only postInfo.result.img, as one untagged image with the same width and padding as
	 * addImages. It also clears firstLayout, so after it runs bindPostData no longer calls
	 * addImages.
	 */
	final void addCoverImage() {
		if (imagesLoaded) {
			firstLayout = false;
			FilterView iv = new FilterView(this);
			iv.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, LayoutParams.WRAP_CONTENT));
			iv.setPadding(0, 0, DensityUtils.dip2px(this, 5), 0);
			ImageLoader.getInstance().displayImage(postInfo.result.img,
					iv.getImg_filter(), ImageOptions.defaultOptions());
			iv.getImg_filter().setScaleType(ScaleType.CENTER_CROP);
			imageContainer.addView(iv);
		}
	}

	/**
	 * 下拉刷新
	 * */
	private void refreshComments() {
		// Showing the network error does not return early, so the refresh task is still created
		// and run.
		if (!DeviceUtil.isNetworkAvailable(this)) {
			DialogUtils.showNetworkError(this);
		}
		RefreshTask refreshTask = new RefreshTask(this);
		refreshTask.execute(new String[0]);
	}

	/**
	 * 加载更多
	 * */
	private void loadMoreComments() {
		// As in refreshComments, the load-more task runs even after the network error is shown.
		if (!DeviceUtil.isNetworkAvailable(this)) {
			DialogUtils.showNetworkError(this);
		}
		LoadMoreTask loadMoreTask = new LoadMoreTask(this);
		loadMoreTask.execute(new Void[0]);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onLoadMore() {
		loadMoreComments();
	}

	@Override
	public void onRefresh() {
		refreshComments();
	}

	String sourceTag;

	Handler handler = new CommentHandler(this);

	/**
	 * createContentView calls this once, right after showing the loading dialog.
	 */
	public void startLoad() {
		TaskExecutor.getInstance().execute(loadPostTask);
	}

	Runnable loadPostTask = new LoadPostInfoTask(this);

	/**
	 * 内容视图
	 */
	@Override
	protected View createContentView() {
		View view = View.inflate(this, R.layout.activity_comment, null);
		this.setContentView(view);

		// ShareSDK is initialised with this activity before the share listener is wired.
		ShareSDK.initSDK(this);
		Intent intent = getIntent();
		if (intent != null) {
			// getExtras is called on every non-null intent, so the launcher must pass extras
			// containing id and liked. likedFlag is compared with "Y" further down.
			postId = intent.getExtras().getString("id");
			likedFlag = intent.getExtras().getString("liked");
		}

		listView = (RefreshListView) findViewById(R.id.list_comment);

		if (inflater == null) {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		listView.addHeaderView(inflater.inflate(
				R.layout.activity_fragment_comment_list_head, null));

		// comment view
		backIcon = (ImageView) findViewById(R.id.img_back_comment);
		moreIcon = (ImageView) findViewById(R.id.img_more_comment);
		this.emptyText = (TextView) findViewById(R.id.txt_emty);

		authorAvatar = (ImageView) findViewById(R.id.img_comment_head_head);

		imageContainer = (LinearLayout) findViewById(R.id.layout_images);

		ViewTreeObserver vto = imageContainer.getViewTreeObserver();
		// The listener receives this activity and is registered before the first layout pass of
		// the container.
		vto.addOnGlobalLayoutListener(new CommentLayoutListener(this));

		authorName = (TextView) findViewById(R.id.name_comment_head_name);

		authorAddress = (TextView) findViewById(R.id.txt_address_comment_head_name);

		timeText = (TextView) findViewById(R.id.txt_date_comment_post);

		likeText = (TextView) findViewById(R.id.txt_like_comment_number);

		commentCountText = (TextView) findViewById(R.id.txt_comments_number);

		contentText = (TextView) findViewById(R.id.txt_like_comment_words);

		shareText = (TextView) findViewById(R.id.txt_share_qq_comment);
		shareIcon = (ImageView) findViewById(R.id.share_icon);

		// comment bar
		commentBar = (RelativeLayout) findViewById(R.id.foot_add_Post);
		inputLayout = (RelativeLayout) findViewById(R.id.layout_comment_input);

		sendButton = (Button) findViewById(R.id.btn_send);
		commentInput = (EditText) findViewById(R.id.edit_comment);
		// popupview
		popupView = getLayoutInflater().inflate(R.layout.comment_delete_menu,null);
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		popupView.findViewById(R.id.delete_post).setOnClickListener(new OptionClickListener(this));
		popupView.findViewById(R.id.cancel).setOnClickListener(new DismissPopupListener(this));
		popupView.findViewById(R.id.delete_report).setOnClickListener(new RetryClickListener(this));

		dataLoader = new PostDataLoader();

		// The dialog is shown before loadPostTask is submitted, so it covers the whole load.
		progressDialog = DialogUtils.createLoadingDialog(this, false);
		progressDialog.show();

		startLoad();

		backIcon.setOnClickListener(new FinishClickListener(this));

		moreIcon.setOnClickListener(new CommentMenuClickListener(this));

		commentCountText.setOnClickListener(new CommentInputFocusListener(this));

		likeText.setOnClickListener(new LikePostClickListener(this));

		shareText.setOnClickListener(new ShareClickListener(this));

		commentInput.setOnKeyListener(new CommentKeyListener(this));

		// "Y" selects the red like_icon, and any other value selects like_uncheck in the txt_hint
		// colour. Bounds are set to the drawable's minimum size because setCompoundDrawables draws
		// nothing for a drawable without bounds.
		if (likedFlag.equals("Y")) {
			Resources res = AppUtils.getAppContext().getResources();
			Drawable drawable = res.getDrawable(R.drawable.like_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			likeText.setCompoundDrawables(drawable, null, null, null);
			likeText.setTextColor(res.getColor(R.color.red));
		} else {
			Resources res = AppUtils.getAppContext().getResources();
			Drawable drawable = res.getDrawable(R.drawable.like_uncheck);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			likeText.setCompoundDrawables(drawable, null, null, null);
			likeText.setTextColor(res.getColor(R.color.txt_hint));
		}

		return view;

	}

	public void startRefresh() {
		TaskExecutor.getInstance().execute(refreshCommentsTask);
	}

	public void startDelete() {
		TaskExecutor.getInstance().execute(deleteTask);
	}

	/**
	 * The Runnable submitted by startRefresh is an AddCommentTask built with this activity.
	 */
	Runnable refreshCommentsTask = new AddCommentTask(this);

	Runnable deleteTask = new DeletePostTask(this);

	List<PostInfoResponse.Post> commentItems;

	protected void bindPostData() {
		// Requires postInfo with non-null result and comments. The same list object is stored here
		// and later handed to the adapter.
		this.commentItems = postInfo.result.comments.items;

		// An empty list shows the empty-state text; otherwise GONE removes that text from the
		// layout.
		if (commentItems.size() == 0) {
			this.emptyText.setVisibility(View.VISIBLE);
		} else {
			this.emptyText.setVisibility(View.GONE);
		}
		a_2 effect = new a_2(this);
		Bitmap footBitmap = BitmapFactory.decodeResource(AppUtils.getResources2(), R.drawable.round_drawable);
		effect.a(footBitmap);
		// Image views are added here only if imagesLoaded is already true, and only once: a reload
		// after a comment binds the post again.
		if (firstLayout) {
			addImages();
		}
		/**
		 * 加载用户头像
		 * */
		if (TextUtils.isEmpty(postInfo.result.cAvatar)) {
			// Without a custom avatar URL, IconResolver maps the avatar field to a level icon
			// resource.
			authorAvatar.setImageDrawable(AppUtils.getDrawableById(IconResolver.getLevelIconRes(postInfo.result.avatar)));
		} else {
			ImageLoader.getInstance().displayImage(postInfo.result.cAvatar, authorAvatar, ImageOptions.listOptions());
		}
		authorName.setText("" + postInfo.result.name);
		// Only an address containing all of 省, 市 and 区 is shortened, to the text after the last 市;
		// for example, A省B市C区 shows C区. Any other address is shown in full.
		if (postInfo.result.addr.contains("省")&& postInfo.result.addr.contains("区")
				&& postInfo.result.addr.contains("市")) {
			authorAddress.setText(""+ postInfo.result.addr.substring(postInfo.result.addr.lastIndexOf("市")+ 1));
		} else {
			authorAddress.setText("" + postInfo.result.addr);
		}
		// createTime and likes must be numeric strings, because Long.parseLong and
		// Integer.parseInt throw NumberFormatException on other text.
		timeText.setText(""+ DateUtils.formatTime(Long.parseLong(postInfo.result.createTime)));
		likeText.setText("" + postInfo.result.likes);
		contentText.setText("" + postInfo.result.content);
		// The count shown is the number of comment items in this response.
		commentCountText.setText(""+ postInfo.result.comments.items.size());
		likeCount = Integer.parseInt(postInfo.result.likes);
		authorAvatar.setOnClickListener(new FansClickListener(this));
		
		listView.setSelector(android.R.color.transparent);
		// Each bind creates a new adapter, so the list then shows only this response's items.
		this.commentAdapter = new PostAdapter(commentItems);
		listView.setAdapter(commentAdapter);
		// This activity implements ListItemCallback and handles the list's refresh and load-more
		// callbacks itself.
		listView.setOnRefreshListener(this);

	}
}
