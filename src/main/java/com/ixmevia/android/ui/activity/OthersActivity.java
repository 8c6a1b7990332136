/*
 * Shows another user's profile page: the header with nickname, avatar and background, the list of
 * that user's posts, and a control to follow or unfollow them. createContentView looks up the
 * views, builds two full-screen popups, then shows a progress dialog and runs loadTask on
 * TaskExecutor. bindUserInfo later fills the header and the list from postListResponse and
 * postList, which are assigned outside the shown code. The list's onShow and onHide callbacks
 * start a refresh task and a load-more task. A result for request code 1 sets needsRefresh, and
 * onResume then reloads the user data once.
 */
package com.ixmevia.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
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
import com.ixmevia.android.bean.response.MyPostListResponse;
import com.ixmevia.android.bean.response.MyPostListResponse.Post;
import com.ixmevia.android.bean.response.SubscribeUserResponse;
import com.ixmevia.android.api.AttentionHelper;
import com.ixmevia.android.api.PostApi;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.ui.widget.BlurRefreshListView;
import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.ui.widget.ViewStateListener;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DensityUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.IconResolver;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.PrefsUtil;
import com.ixmevia.android.utils.UserSession;

import java.util.List;

/**
 * 他人信息详情页
 */
@SuppressLint("NewApi")
public class OthersActivity extends BaseActivity implements AdapterView.OnItemClickListener, ViewStateListener {
    // 全局变量
    // ==================

    BlurRefreshListView listView;

    /**
     * Looked up from the subscribe_bar id in createContentView and not used again in the shown
     * methods.
     */
    Button subscribeButton;

    private TextView titleView;

    private ImageView avatarView;

    RelativeLayout postBar;

    /*** 静态变量 ***/
    public static int sCurrentTab = -1;

    /**
     * Set only by onActivityResult for request code 1 and cleared by onResume, so each such result
     * triggers exactly one reload.
     */
    private boolean needsRefresh;

    private TextView nickView;

    private ImageView backgroundView;

    private TextView emptyView;

    ImageView loadingIcon;

    private ImageView toggleButton;

    private PopupWindow menuPopup;

    PopupWindow loadingPopup;

    private View menuView;

    private View loadingView;

    ImageView dotIndicator;

    private ImageView backButton;

    int total;

    String nick;

    private String nickName;

    RelativeLayout subscribeBar;

    private TextView bgPlaceholder;

    RelativeLayout headerLayout;

    View headerSpacer;

    // 动画
    // ==================
    final Animation enterAnimation = AnimationUtils.loadAnimation(AppUtils.getAppContext(),
            R.anim.popup_enter);
    /**
     * Both popup animations are loaded from the application context when the activity object is
     * constructed, before any view exists.
     */
    final Animation exitAnimation = AnimationUtils.loadAnimation(AppUtils.getAppContext(),
            R.anim.popup_exit);

    // 加载 进度条对话框
    Dialog progressDialog, confirmDialog;
    // 数据加载助手
    AttentionHelper dataLoader;

    /**
     * Must be set before bindUserInfo runs, which reads result.subscribed, nick, avatar, cAvatar
     * and bg from it; a null here makes bindUserInfo throw.
     */
    MyPostListResponse postListResponse;

    SubscribeUserResponse subscribeResponse;

    /**
     * Backs the adapter and onItemClick; its size decides whether the empty-list view is shown.
     */
    List<Post> postList;

    PostApi postRepository;

    PostListAdapter adapter = null;

    /**
     * Starts at 1.
     */
    int page = 1;

    int[] location = new int[2];

    /**
     * Both tasks below and the handler are given this activity when the activity is constructed,
     * so each exists before createContentView runs.
     */
    Handler handler = new OthersHandler(this);

    Runnable loadTask = new OthersLoadTask(this);

    Runnable refreshTask = new OthersSubscribeTask(this);

    // ====================================================================

    @Override
    protected View createContentView() {
        // The layout is inflated and set first, because every findViewById call below needs it in
        // place.
        View rootView = View.inflate(this, R.layout.activity_others, null);
        setContentView(rootView);
        // The "nick" extra gives the title a value while the request is still running;
        // bindUserInfo later replaces it with the nickname from the response.
        nickName = getIntent().getStringExtra("nick");
        headerSpacer = (View) findViewById(R.id.others_spacer);
        backButton = (ImageView) findViewById(R.id.back_btn);
        toggleButton = (ImageView) findViewById(R.id.toggle_button);
        headerLayout = (RelativeLayout) findViewById(R.id.others_headview);
        subscribeButton = (Button) findViewById(R.id.subscribe_bar);
        postBar = (RelativeLayout) findViewById(R.id.post_bar);
        subscribeBar = (RelativeLayout) findViewById(R.id.subscribe_head);

        // Both popups fill the whole screen; menuPopup and menuView are passed to the adapter in
        // bindUserInfo.
        loadingView = getLayoutInflater().inflate(R.layout.loading_popup, null);
        loadingPopup = new PopupWindow(loadingView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        menuView = getLayoutInflater().inflate(R.layout.others_popup, null);
        menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        dataLoader = new AttentionHelper();

        // 控件引用
        listView = (BlurRefreshListView) findViewById(R.id.others_list);

        // 以下是头部布局控件
        backgroundView = (ImageView) listView.findViewById(R.id.tool_iv);
        // These header widgets are searched for inside listView's own hierarchy rather than in the
        // activity root.
        bgPlaceholder = (TextView) listView.findViewById(R.id.tool_tv);
        nickView = (TextView) listView.findViewById(R.id.others_nick_tv);
        avatarView = (ImageView) listView.findViewById(R.id.other_portrail_iv);
        emptyView = (TextView) listView.findViewById(R.id.others_list_empty);
        loadingIcon = (ImageView) listView.findViewById(R.id.loading_anim);
        dotIndicator = (ImageView) listView.findViewById(R.id.others_indicator);
        // 以上是头部布局控件
        titleView = (TextView) findViewById(R.id.others_view_title_tv);

        if (!TextUtils.isEmpty(nickName)) {
            titleView.setText("" + nickName);
        }

        // 加载进度条对话框
        progressDialog = DialogUtils.createLoadingDialog(this, false);

        // In the loading popup, cancel_btn gets OthersActionListener and login_btn gets
        // OthersPopupDismissListener.
        loadingView.findViewById(R.id.cancel_btn).setOnClickListener(
                new OthersActionListener(this));
        loadingView.findViewById(R.id.login_btn).setOnClickListener(
                new OthersPopupDismissListener(this));

        // 加载网络数据
        loadUserInfo();

        // loadUserInfo is called only after progressDialog has been created, because it shows that
        // dialog straight away.
        backButton.setOnClickListener(new OthersExitListener(this));

        return rootView;
    }

    /**
     * Refresh callback from BlurRefreshListView, registered in bindUserInfo through
     * setOnRefreshListener.
     */
    @Override
    public void onShow() {
        refreshPosts();
    }

    /**
     * The second list callback, which loads further posts.
     */
    @Override
    public void onHide() {
        loadMorePosts();
    }

    /**
     * 加载用户数据
     */

    public void loadUserInfo() {
        // The progress dialog appears before the task is queued, so it is already visible while
        // loadTask runs on the executor.
        progressDialog.show();
        TaskExecutor.getInstance().execute(this.loadTask);
    }

    /**
     * 刷新用户
     */
    public void refreshUserInfo() {
        // Runs refreshTask, an OthersSubscribeTask, without a progress dialog.
        TaskExecutor.getInstance().execute(this.refreshTask);
    }

    /**
     * 绑定到组建
     */
    protected void bindUserInfo() {
        // 已登录
        if (UserSession.isLoggedIn()) {
            // 已订阅
            if (postListResponse.result.subscribed.equals("Y")) {
                // Message 8 is sent when the subscribed flag equals "Y" and message 9 otherwise;
                // what each one does is up to the handler.
                handler.sendEmptyMessage(8);
            } else {
                // 未订阅
                handler.sendEmptyMessage(9);
            }
        } else {
            // A logged-out user gets OthersDialogListener on the toggle button and no subscribe
            // message.
            toggleButton.setOnClickListener(new OthersDialogListener(this));
        }

        if (postList.size() == 0) { // 没有帖子
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // Replaces the title taken from the intent with the nickname from the response.
        titleView.setText("" + this.postListResponse.result.nick);
        listView.setSelector(android.R.color.transparent);
        listView.setDividerHeight(0);
        // A new adapter is built on each call, so calling this again after a reload replaces the
        // list contents.
        adapter = new PostListAdapter(this.postList);
        adapter.bind(this, menuPopup, menuView, findViewById(R.id.others), UserSession.getUserId(), false);
        adapter.setImageInfo(postListResponse.result.avatar, this.postListResponse.result.cAvatar);
        adapter.setKeyword(this.postListResponse.result.nick);
        listView.setCacheColorHint(Color.WHITE);
        listView.setAdapter(adapter);
        // 下拉刷新监听
        listView.setOnRefreshListener(this);

        listView.setOnItemClickListener(this);
        nickView.setText("" + this.postListResponse.result.nick);
        // With no cAvatar URL, a level icon chosen from the avatar value is shown; otherwise the
        // URL is loaded with ImageLoader.
        if (TextUtils.isEmpty(postListResponse.result.cAvatar)) {
            avatarView.setImageDrawable(AppUtils.getDrawableById(IconResolver
                    .getLevelIconRes(this.postListResponse.result.avatar)));
        } else {
            ImageLoader.getInstance()
                    .displayImage(this.postListResponse.result.cAvatar, avatarView, ImageOptions.listOptions());

        }
        // Any non-null bg, even an empty string, goes to the image loader; only null shows the
        // text placeholder and the bundled bg_plaza header image.
        if (this.postListResponse.result.bg != null) {
            bgPlaceholder.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(this.postListResponse.result.bg, backgroundView,
                    ImageOptions.iconOptions(), new OthersImageLoadListener(this));
        } else {
            bgPlaceholder.setVisibility(View.VISIBLE);
            listView.setHeaderImage(BitmapFactory.decodeResource(AppUtils.getResources2(),
                    R.drawable.bg_plaza));
        }

    }

    /**
     * 折叠头部
     */

    public void collapseHeader() {
        // collapseHeader and expandHeader swap the toggle button's listener and icon, so each
        // click moves the header to the other state.
        toggleButton.setOnClickListener(new OthersFollowListener(this));
        toggleButton.setImageDrawable(getResources().getDrawable(R.drawable.dragdown));
        loadingIcon.setVisibility(View.INVISIBLE);
        // The indicator becomes a 10 by 10 square with a 68 left margin, and the spacer becomes 8
        // high; each size goes through DensityUtils.dip2px.
        RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) this.dotIndicator
                .getLayoutParams();

        indicatorParams.width = DensityUtils.dip2px(this, 10);
        indicatorParams.height = DensityUtils.dip2px(this, 10);
        indicatorParams.leftMargin = DensityUtils.dip2px(this, 68);
        dotIndicator.setLayoutParams(indicatorParams);
        dotIndicator.setBackground(AppUtils.getDrawableById(R.drawable.other_indicator));
        // 改变头部的高度
        RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) headerSpacer
                .getLayoutParams();
        headerParams.height = DensityUtils.dip2px(this, 8);
        headerSpacer.setLayoutParams(headerParams);

        // 清除动画
        loadingIcon.clearAnimation();
    }

    /**
     * 显示头部
     */

    public void expandHeader() {
        // The loading icon is made visible before its animation starts, and collapseHeader hides
        // it again and clears the animation.
        loadingIcon.setVisibility(View.VISIBLE);
        toggleButton.setOnClickListener(new OthersPopupListener(this));
        toggleButton.setImageDrawable(getResources().getDrawable(R.drawable.dragup));
        // AnimationSet 动画集合
        AnimationSet animationSet = new AnimationSet(false);

        // The y values mix units: the start is a raw 100, and the end is the result of dip2px for
        // 100.
        TranslateAnimation translate = new TranslateAnimation(0, 0, 100,
                DensityUtils.dip2px(this, 100));

        // 线性插值
        translate.setInterpolator(new LinearInterpolator());
        // Both parts run for 800 ms; the scale shrinks the icon from 1.5 to 1.0 around its own
        // centre while the translation moves it.
        translate.setDuration(800);
        translate.setFillAfter(false);
        // 大小渐变
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setFillAfter(true);

        scaleAnimation.setStartOffset(0);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translate);
        // With fill-after off on the set, the icon drops the final transform when the animation
        // ends; TabAnimationListener receives the end event.
        animationSet.setFillAfter(false); // 动画结束后回到初始状态
        // 监听动画结束
        animationSet.setAnimationListener(new TabAnimationListener(this));
        // 动画开始
        LogUtil.error("动开始----");
        loadingIcon.startAnimation(animationSet);

    }

    /**
     * 请求数据
     */

    private void refreshPosts() {
        // 未连接网络
        if (!DeviceUtil.isNetworkAvailable(this)) {
            // 提示框
            DialogUtils.showNetworkError(this);
        }
        // The network check only shows the error dialog; the refresh task is started afterwards in
        // both cases.
        new OthersRefreshTask(this).execute();
    }

    /**
     * Same pattern as refreshPosts, but it starts the load-more task.
     */
    private void loadMorePosts() {
        // 未连接网络
        if (!DeviceUtil.isNetworkAvailable(this)) {
            // 提示框
            DialogUtils.showNetworkError(this);
        }
        new OthersLoadMoreTask(this).execute();

    }

    // ====================================================================

    // 重写父类方法
    // ==================

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 1 marks the data for reload; onItemClick starts CommentActivity with
        // request code 7.
        if (requestCode == 1) {
            needsRefresh = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logged-out users get a LoginDialog instead of the comment screen.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        // 用户已登录
        if (UserSession.isLoggedIn()) {
            if (position > 0 && position > 0) {
                Intent intent = new Intent();
                // List position n maps to postList index n - 1, and position 0 is skipped; tapping
                // position 3 sends the id and liked values of the post at index 2.
                intent.putExtra("id", postList.get(position - 1).actionData.id);
                intent.putExtra("liked", postList.get(position - 1).actionData.liked);
                intent.setClass(this, CommentActivity.class);
                AppUtils.startActivityForResultSafely(intent, 7);
            }
        } else {
            // 用户未登录
            new LoginDialog(this, 0).show();
        }

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // 捕获返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Before finishing, Back sets the static sCurrentTab to 6, clears
            // UserSession.targetUserId and stores "currentIndex" as "3" in preferences.
            OthersActivity.sCurrentTab = 6;
            UserSession.targetUserId = "";
            finish();
            this.overridePendingTransition(R.anim.left_in, R.anim.right_out);

            // Returning true consumes Back, so the default back handling in the superclass is not
            // run.
            PrefsUtil.putString(this, "currentIndex",
                    String.valueOf(3));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.error("onResume");
        // The flag is cleared before the reload, so a later resume without a new result does not
        // fetch again.
        if (needsRefresh) {
            needsRefresh = false;
            // 更新数据
            loadUserInfo();
        }
    }

}
