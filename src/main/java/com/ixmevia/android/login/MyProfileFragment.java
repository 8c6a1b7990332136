/*
 * Shows the user's own posts in a pull-to-refresh list inside a draggable overlay, under a header
 * with nickname, avatar and background image. createView inflates the layout and adds a paging
 * loading view; onSuccess and onFailure report to that view's handler as a DialogPagerState.
 * onShow asks for page 1 through refreshPosts. setupList binds the parsed response to the list and
 * header, and schedules the repeating BeaconScanTask on the timer that release creates. Scroll
 * callbacks slide the separate bgLayout away as the list header collapses, and show it again at
 * the top.
 */
package com.ixmevia.android.login;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.ixmevia.android.R;
import com.ixmevia.android.adapter.IbeaconListAdapter;
import com.ixmevia.android.adapter.PostListAdapter;
import com.ixmevia.android.bean.request.MyPostListRequest;
import com.ixmevia.android.bean.response.IbeaconInfoResponse;
import com.ixmevia.android.bean.response.MyPostListResponse;
import com.ixmevia.android.brand.BaseOverlay;
import com.ixmevia.android.fragment.DialogPagerHandler;
import com.ixmevia.android.fragment.DialogPagerState;
import com.ixmevia.android.fragment.LoadingPagerAsyncDialog;
import com.ixmevia.android.api.PostApi;
import com.ixmevia.android.net.ResponseCallback;
import com.ixmevia.android.ui.activity.CommentActivity;
import com.ixmevia.android.ui.widget.BlurRefreshListView;
import com.ixmevia.android.ui.widget.DragLayout;
import com.ixmevia.android.ui.widget.OnScrollStateListener;
import com.ixmevia.android.ui.widget.ViewStateListener;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.IconResolver;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.utils.PrefsUtil;
import com.ixmevia.android.utils.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyProfileFragment extends BaseOverlay implements OnScrollListener,OnItemClickListener,ResponseCallback,ViewStateListener,OnScrollStateListener {
	
	private DragLayout dragLayout6 ;
	/**
	 * Layout supplied by the caller. It is slid out and hidden when the header collapses, and made
	 * visible again by onScroll.
	 */
	private FrameLayout bgLayout;
	
	/**
	 * Paging loading view that createView appends to container. loadNextPage, refreshPosts and
	 * reloadPosts all do nothing while it is null.
	 */
	private LoadingPagerAsyncDialog loadingDialog;
	private TextView titleText;
	private PopupWindow popupWindow;
	@ViewInject(R.id.title_left_btn_call_back)
	private ImageView backButton;
	@ViewInject(R.id.title_right_icon)
	private ImageView settingsButton;	
	@ViewInject(R.id.pull_refresh_list)
	
	BlurRefreshListView refreshList; 
	ListView listView; 
	
	PostListAdapter postAdapter = null;
	/**
	 * Backing list for the adapter. onSuccess refills it in place rather than replacing the
	 * object.
	 */
	List<MyPostListResponse.Post> posts = new ArrayList<MyPostListResponse.Post>();
	
	/**
	 * Value sent as "page". refreshPosts and reloadPosts reset it to 1, and loadNextPage raises it
	 * before sending.
	 */
	int pageIndex = 1;
	int nextCursor;
	MyPostListRequest request;
	String requestId;
	MyPostListResponse response;
	LinearLayout container;
	
	final Animation slideInAnim = AnimationUtils.loadAnimation(context, R.anim.shutterto_down_out);
	final Animation slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.shutterto_up_in);
	
	/**
	 * Last header state that onSlideStateChanged acted on, so each animation runs once per change
	 * and not on every callback.
	 */
	private int scrollState; 
	
	
	/**
	 * Taken from loadingDialog in createView. onSuccess and onFailure post their outcome here with
	 * the state in Message.obj.
	 */
	DialogPagerHandler loadingHandler;
	TextView nickText;
	ImageView iconImage;
	ImageView badgeImage;
	ImageView avatarImage;
	TextView emptyText;
	@ViewInject(R.id.brand_background) 
	ImageView bgImage;
	TextView emptyBgText;
	
	
	int pageCount = 0;
	
	List<IbeaconInfoResponse.IbeaconData> ibeaconList = new ArrayList<IbeaconInfoResponse.IbeaconData>();
	IbeaconInfoResponse.IbeaconData ibeaconInfo;
	// Index of the strongest beacon in range (BeaconScanTask), reset by BeaconHandler.
	int nearestIndex;
	IbeaconListAdapter menuAdapter;
	private TimerTask refreshTask;
	
	Handler messageHandler = new BeaconHandler(this); 
	BluetoothAdapter bluetoothAdapter;
	String token;
	/**
	 * Daemon timer, made once in release. setupList schedules the beacon task on it.
	 */
	public Timer timer;
	

	OnClickListener menuClickListener = new ContactListClickListener(this);
	OnClickListener backClickListener = new SetUpClickListener(this);
	private View popupView;
	private View menuView;
	PopupWindow menuPopup;
	private LayoutInflater inflater;
	ImageView drawerAvatar;
	private OnClickListener tabClickListener = new PhotoPickClickListener(this);
	
	public MyProfileFragment(Context context,DragLayout dragLayout,FrameLayout layout) {
		super(context, dragLayout);
		this.dragLayout6 = dragLayout;
		this.bgLayout = layout;
		
	}

	@Override
	protected View createView() {
		container = (LinearLayout)View.inflate(context, R.layout.fragment_myprofiles,null);
     
		// Fills the @ViewInject fields from the inflated layout; the title buttons, list and
		// background image are null until this runs.
		ViewUtils.inject(this, container);
		
		// The inflater is fetched once and reused by later createView calls.
		if(inflater == null){
			inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		}	
		menuView = inflater.inflate(R.layout.contact_sda_overflow, null);
		// -1 is MATCH_PARENT for both width and height, so each popup covers the whole window.
		menuPopup = new PopupWindow(menuView, -1, -1);
		
		popupView = inflater.inflate(R.layout.post_setups, null);
		popupWindow = new PopupWindow(popupView, -1, -1);
		
		loadingDialog = new MyPostPagerDialog(MyProfileFragment.this,context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);		
		container.addView(loadingDialog, params); 
		loadingHandler = loadingDialog.getMyHandler();
		titleText = (TextView) container.findViewById(R.id.title_center_text);
		
		return container;
	}
	
	@Override
	public void onSlideStateChanged(int headerVisiblePercent, int direction) {
		// Acts only when the reported state differs from the stored one and direction is 1.
		// scrollUpState slides bgLayout out and sets it GONE. scrollDownState only starts the
		// slide-in, and onScroll makes the layout visible again.
		if(scrollState != headerVisiblePercent){
			if(headerVisiblePercent == refreshList.scrollUpState && direction == 1){ 
				scrollState = headerVisiblePercent;
				bgLayout.startAnimation(slideInAnim);
				bgLayout.setVisibility(View.GONE);
			}else if(headerVisiblePercent == refreshList.scrollDownState && direction == 1){
				scrollState = headerVisiblePercent;
				bgLayout.startAnimation(slideOutAnim);
				
			}
		}
	}

	@SuppressLint("NewApi")
	public void loadBackground(String src){
		// A null source leaves the current background unchanged; the fallback loader receives the
		// load events.
		if(src != null){
	    	ImageLoader.getInstance().displayImage(src, bgImage, ImageOptions.iconOptions(), new HeaderImageFallbackLoader(this));		   
	    }
	}
	
	@Override
	public void onSuccess(String tag, String result) {
		response = new Gson().fromJson(result,MyPostListResponse.class);
		// A refusal carries no result and is handled as a failure with its text.
		if (!response.code.equals("0")) {
			onFailure(tag, response.msg);
			return;
		}
		// Stores the server cursor and replaces the posts with this page's items instead of
		// appending them.
		nextCursor = response.result.actions.next;
		posts.clear();
		posts.addAll(response.result.actions.items);
		// Posted only after response and posts are updated, so anything the SUCCESS state triggers
		// reads the new data.
		Message msg = new Message();
    	msg.obj = DialogPagerState.SUCCESS;
    	loadingHandler.sendMessage(msg);	
    	
	}

	

	@Override
	public void onShow() {
		refreshPosts();
	}

	@Override
	public void onFailure(String tag, String error) {
		// The error text travels in the message data under "error", with ERROR as obj.
		Message msg = new Message();
    	msg.obj = DialogPagerState.ERROR;
    	Bundle bundle = new Bundle();
    	bundle.putString("error", error); 
    	msg.setData(bundle);
    	loadingHandler.sendMessage(msg);
	}
	
	/**
	 * Builds the list from the last response, so response must already be set; timer and the
	 * first refreshTask come from release(), which has to run before this.
	 */
	final void setupList() {
		if(posts.size() == 0 ){
			emptyText.setVisibility(View.VISIBLE);
		}else{
			emptyText.setVisibility(View.GONE);
		}
		// Removes the row highlight and divider.
		refreshList.setSelector(android.R.color.transparent);
		refreshList.setDividerHeight(0);
		postAdapter = new PostListAdapter(posts);
		postAdapter.bind(context, popupWindow, popupView, refreshList, UserSession.getUserId(),true); 
		
		postAdapter.setCallback(this);
		if(response.result.cAvatar != null){
			postAdapter.setImageInfo(response.result.avatar, response.result.cAvatar);
		}else{
			postAdapter.setImageInfo(response.result.avatar, null);
		}		
		postAdapter.setKeyword(response.result.nick);
		refreshList.setCacheColorHint(Color.WHITE);
		refreshList.setAdapter(postAdapter);
		// Registers this fragment for refresh, item clicks, scrolling and header up/down events.
		refreshList.setOnRefreshListener(this);
        refreshList.setOnItemClickListener(this);
        refreshList.setOnScrollListener(this);
        refreshList.setOnScrollUpDownListener(this);    
        
        titleText.setText("我的");
        nickText.setText(response.result.nick+"");
        bgImage.setClickable(true);
        avatarImage.setClickable(true);
        // updateHeader reads response, which is set by now.
        updateHeader();
        
        // First run after 1000 ms, then every 2000 ms. A TimerTask can be scheduled only once, so
        // the previous one is cancelled and a new one is made each time this runs.
        refreshTask.cancel();
        refreshTask = new BeaconScanTask(this);
        timer.schedule(refreshTask, 1000, 2000);
        
	}
	
	
	
	/**
	 * Requests the next 10 posts for the current user. pageIndex rises before the call, so from
	 * page 1 the request carries page=2, and the reply goes to MyPostLoadMoreCallback.
	 */
	private void loadNextPage() {
		if(loadingDialog != null){
			PostApi service = new PostApi();
			request = new MyPostListRequest();
			
			requestId = service.getRequestId();
			pageIndex++;
			
			request.map.put("page", String.valueOf(pageIndex));
			request.map.put("id", UserSession.getUserId());
			request.map.put("cnt", "10");
			loadingDialog.setLoadingStatus(0);
			loadingDialog.sendRequest(0, requestId, request.map, new MyPostLoadMoreCallback(this));
		}
	}
	
	/**
	 * Requests page 1 with 10 posts, setting status 0 on the loading view first. It differs from
	 * reloadPosts only in the callback class.
	 */
	private void refreshPosts() {
		if(loadingDialog != null){
			PostApi service = new PostApi();
			request = new MyPostListRequest();
			requestId = service.getRequestId();
			pageIndex = 1;
			
			request.map.put("page", String.valueOf(pageIndex));
			request.map.put("id", UserSession.getUserId());
			request.map.put("cnt", "10");
			loadingDialog.setLoadingStatus(0);
			loadingDialog.sendRequest(0, requestId, request.map, new MyPostRefreshCallbackAlt(this));
		}	
	}
	public void updateHeader(){
		// Without a custom avatar, the level icon derived from avatar is shown and cAvatar is
		// saved as empty. With one, the image is loaded from cAvatar and only cAvatar is saved.
		if(TextUtils.isEmpty(response.result.cAvatar)) {
			avatarImage.setImageDrawable(AppUtils.getDrawableById(IconResolver.getLevelIconRes(response.result.avatar)));
			PrefsUtil.putString(context, "avatar", response.result.avatar);
			PrefsUtil.putString(context, "cAvatar", "");
		}else {
			ImageLoader.getInstance().displayImage(response.result.cAvatar, avatarImage, ImageOptions.listOptions());
			PrefsUtil.putString(context, "cAvatar", response.result.cAvatar);
		}
		
		// If bg is null, the empty hint and a bundled bitmap become the list header. Otherwise
		// HeaderImageLoader receives the download and bg is saved to preferences.
		if(response.result.bg != null) {
			emptyBgText.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(response.result.bg, bgImage, ImageOptions.iconOptions(), new HeaderImageLoader(this));
			PrefsUtil.putString(context, "bg", response.result.bg);
		}else {
			emptyBgText.setVisibility(View.VISIBLE);
			refreshList.setHeaderImage(BitmapFactory.decodeResource(AppUtils.getResources2(), R.drawable.sample_scrollable5));
		}
		
		
	}
	/**
	 * Same page-1 request as refreshPosts, sent by release when a UserSession flag reports a
	 * change.
	 */
	public void reloadPosts() {
		if(loadingDialog != null){
			PostApi service = new PostApi();
			request = new MyPostListRequest();
			requestId = service.getRequestId();
			pageIndex = 1;
			
			request.map.put("page", String.valueOf(pageIndex));
			request.map.put("id", UserSession.getUserId());
			request.map.put("cnt", "10");
			loadingDialog.setLoadingStatus(0);
			loadingDialog.sendRequest(0, requestId, request.map, new MyPostRefreshCallback(this));
		}	
	}
	
	@Override
	public void onHide() {
		loadNextPage();
		
	}
	
	
	@Override
	@SuppressLint("NewApi")
	public void release() {
		// Each call re-wires the drag listener and both title buttons.
		dragLayout6.setListener(new EmptyDragListener(this));
		backButton.setVisibility(View.VISIBLE);
		settingsButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(backClickListener);	
		settingsButton.setOnClickListener(menuClickListener);
		// First show or profile changed: load the list again; otherwise only reload when posts changed
		if(postAdapter == null || UserSession.profileUpdated){
			loadingDialog.retry();
			if(UserSession.profileUpdated){
				reloadPosts();
				// Flags are cleared once the reload has been sent, so the next release does not
				// reload again.
				UserSession.profileUpdated = false;
				if(nickText != null) {
					// The nickname is read from preferences, not from response.
					nickText.setText(PrefsUtil.getString2(context, "nick")+"");
				}
			}
		}else if(postAdapter != null && UserSession.postsUpdated){
				reloadPosts();
				UserSession.postsUpdated = false;
		}
		// Timer and first refreshTask are made only once. setupList cancels and replaces the task
		// and needs both to exist.
		if(timer == null){
			timer = new Timer(true);
			refreshTask = new BeaconScanTask(this);
		}
		
		drawerAvatar = (ImageView)menuView.findViewById(R.id.drawer_avatar);
		
		menuView.findViewById(R.id.layout_record).setOnClickListener(tabClickListener);
		menuView.findViewById(R.id.layout_photograph).setOnClickListener(tabClickListener);
  
		menuView.findViewById(R.id.lyt_qr_scan).setOnClickListener(tabClickListener);
		
		// Alpha 100 out of 255 makes the menu background about 39% opaque.
		menuView.findViewById(R.id.layout_holder).getBackground().setAlpha(100);

	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has one row before the first post, so position 1 opens posts[0].
		if (position <= 0)
			return;
		Intent intent = new Intent();
		intent.putExtra("id", posts.get(position - 1).actionData.id);
		intent.putExtra("liked", posts.get(position - 1).actionData.liked);
		intent.setClass(context, CommentActivity.class);		
		AppUtils.startActivityWithAnim(intent);	
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Makes bgLayout visible again once the first row is showing and the header is in
		// scrollDownState, undoing the GONE set in onSlideStateChanged.
		if(refreshList.getFirstVisiblePosition()==0 && refreshList.getCurrentScollState() == refreshList.scrollDownState){ 
			bgLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Forwards the event to the list so it keeps its own scroll tracking.
		refreshList.onScrollStateChanged(view, scrollState); 
	}

	
	
}
