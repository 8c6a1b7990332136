/*
 * Overlay that shows the post list in a RefreshListView. createView builds the layout, the shared
 * popup and the loading dialog. release wires the menus and drag handling and starts a load
 * through retry while no adapter exists. Pull-to-refresh, load-more and reload each send a
 * PostListRequest through the loading dialog with their own callback class. The request parameters
 * live in the static PostListRequest.map, and page holds the page last asked for: load-more raises
 * it, and refresh and reload reset it to 1. Scrolling hides or reveals animatedLayout, and one
 * PopupWindow serves both the publish menu and the photo-source chooser by swapping its content
 * view.
 */
package com.ixmevia.android.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ixmevia.android.R;
import com.ixmevia.android.adapter.PostAdapter2;
import com.ixmevia.android.net.PostListApi;
import com.ixmevia.android.net.ResponseCallback;
import com.ixmevia.android.brand.BaseOverlay;
import com.ixmevia.android.bean.request.PostListRequest;
import com.ixmevia.android.bean.response.PostListResponse;
import com.ixmevia.android.fragment.LoadingPagerAsyncDialog;
import com.ixmevia.android.ui.activity.CommentActivity;
import com.ixmevia.android.ui.activity.MainActivity;
import com.ixmevia.android.ui.widget.DragLayout;
import com.ixmevia.android.ui.widget.DragLayoutListener;
import com.ixmevia.android.ui.widget.ListItemCallback;
import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.ui.widget.OnScrollOffsetListener;
import com.ixmevia.android.ui.widget.RefreshListView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

public class PostListView extends BaseOverlay implements
        AbsListView.OnScrollListener, ResponseCallback, ListItemCallback, OnScrollOffsetListener {
    /**
     * Bound by ViewUtils.inject in createView and null before that; menuButton is bound the same
     * way.
     */
    @ViewInject(R.id.refresh_list)
    RefreshListView refreshListView;

    LinearLayout rootLayout;

    /**
     * Stays null until initListView runs, and release uses that null to decide whether to start
     * loading.
     */
    PostAdapter2 adapter = null;

    /**
     * This same list instance is given to PostAdapter2, so replies clear and refill it in place.
     */
    List<PostListResponse.Post> posts = new ArrayList<>();

    PostListRequest request;
    PopupWindow popupWindow;
    private LayoutInflater inflater;
    /**
     * Number of the page last requested, starting at 1.
     */
    int page = 1;
    private View popupView;
    @ViewInject(R.id.iv_show_menu)
    private ImageView menuButton;

    /**
     * 悬浮布局动画
     */
    final Animation hideAnimation = AnimationUtils.loadAnimation(AppUtils
            .getAppContext(), R.anim.anim_post_list_hide_tab);

    final Animation showAnimation = AnimationUtils.loadAnimation(AppUtils
            .getAppContext(), R.anim.anim_post_list_show_tab);


    /**
     * 监听
      */
    View.OnClickListener menuClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_show_menu: {
                    popupWindow.setContentView(popupView);
                    popupWindow.showAtLocation(refreshListView, Gravity.BOTTOM,
                            0, 0);
                    popupWindow.setAnimationStyle(R.style.SelectPicPopupAnimation);
                    break;
                }

            }
        }
    };

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_listview_tab_0:
                    // Tab 0 needs a logged-in user and otherwise opens a LoginDialog, while tab 1
                    // starts a picture post without a login check. Every handled tab closes the
                    // popup.
                    if (UserSession.isLoggedIn()) {
                        mainFragment.startReleaseVisitor();
                    } else {
                        LoginDialog loginDialog = new LoginDialog(context, 0);
                        loginDialog.show();
                    }
                    popupWindow.dismiss();
                    break;
                case R.id.tv_listview_tab_1:
                    mainFragment.startReleasePostPictures();
                    popupWindow.dismiss();
                    break;
                case R.id.tv_listview_tab_cancel:
                    popupWindow.dismiss();
                    break;
            }
        }
    };
    /**
     * Taken from loadingDialog in createView; onSuccess and onFailure post their DialogPagerState
     * messages here.
     */
    com.ixmevia.android.fragment.DialogPagerHandler messageHandler;

    private LoadingPagerAsyncDialog loadingDialog;

    String userId;
    String sign;
    int postCount;
    private com.ixmevia.android.fragment.MainFragment mainFragment;
    /**
     * Direction that last triggered an animation, so the hide or show animation runs once per
     * change of direction.
     */
    private int scrollDirection;// 滚动的方向
    private DragLayout dragLayout2;
    private FrameLayout animatedLayout;

    PostListApi sessionHelper;

    private void loadNextPage() {
        // Does nothing until createView has created loadingDialog.
        if (loadingDialog != null) {
            PostListApi postListApi = new PostListApi();
            request = new PostListRequest();
            // Each request draws a new sign from a fresh PostListApi. The parameters go into the
            // static map, not into the new PostListRequest instance.
            sign = postListApi.getSign();
            // Raised before the request goes out; PostLoadCallback lowers it again when the load
            // fails.
            this.page += 1;
            PostListRequest.map.put("page", String.valueOf(page));
            PostListRequest.map.put("cnt", "10");
            // last carries the id of the final loaded post. With no posts the key is not written,
            // so the shared map keeps whatever value it held for last.
            if (posts.size() > 0)
                PostListRequest.map.put("last", posts.get(posts.size() - 1).id);
            loadingDialog.setLoadingStatus(0);
            loadingDialog.sendRequest(0, sign, PostListRequest.map, new PostLoadCallback(this));
        }
    }

    private void refreshFirstPage() {
        Log.e("num","下拉");
        if (loadingDialog != null) {
            PostListApi postListApi = new PostListApi();
            request = new PostListRequest();
            sign = postListApi.getSign();
            // Refresh resets page to 1 and sets last to an empty string, so the request starts
            // from the first page.
            this.page = 1;
            PostListRequest.map.put("page", String.valueOf(page));
            PostListRequest.map.put("cnt", "10");
            PostListRequest.map.put("last", "");
            loadingDialog.setLoadingStatus(0);
            loadingDialog.sendRequest(0, sign, PostListRequest.map, new PostRefreshCallback(this));
        }
    }

    final void initListView() {
        // mainFragment is looked up only when unset, and the cast requires context to be a
        // MainActivity.
        if (mainFragment == null)
            mainFragment = ((MainActivity) context).getFragment();
        refreshListView.setSelector(android.R.color.transparent);
        refreshListView.setDividerHeight(0);
        refreshListView.setCacheColorHint(0xFFFFFFFF);

        // A new adapter over posts replaces any earlier one on every call.
        adapter = new PostAdapter2(posts);
        adapter.setContext(context);
        refreshListView.setAdapter(adapter);
        // The overlay itself receives the refresh, load-more, scroll-direction and scroll
        // callbacks.
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnScrollUpDownListener(this);
        refreshListView.setOnScrollListener(this);
    }

    /**
     * dragLayout is also kept as dragLayout2 for release, and order is the floating layout that
     * scrolling animates.
     */
    public PostListView(Context context, DragLayout dragLayout, FrameLayout order) {
        super(context, dragLayout);
        this.dragLayout2 = dragLayout;
        this.animatedLayout = order;
    }

    @Override
    protected View createView() {
        rootLayout = (LinearLayout) View.inflate(context, R.layout.overlay_post_list, null);
        // Fills the @ViewInject fields from rootLayout, so refreshListView and menuButton can be
        // used only after this call.
        ViewUtils.inject(this, rootLayout);
        if (inflater == null) {
            inflater = (LayoutInflater) com.ixmevia.android.utils.AppUtils.getAppContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }
        // The popup fills the whole window and starts with the publish menu as its content.
        popupView = inflater.inflate(R.layout.lisview_tab, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The loading dialog is added to rootLayout after its inflated children, filling it, and
        // its handler becomes messageHandler.
        loadingDialog = new PostListLoadingDialog(this, context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(loadingDialog, layoutParams);
        messageHandler = loadingDialog.getMyHandler();
        return rootLayout;
    }


    @Override
    public void onScrollUpDown(int direction, int scroll_state) {
        Log.i("Refre", "direction:" + direction + "scrollState:" + scroll_state);
        // Only a change of direction while the scroll state is 1 animates; repeated events in the
        // same direction do nothing. Hiding also sets GONE, while showing only runs the animation
        // and leaves visibility to onScroll.
        if (scrollDirection != direction) {
            if (direction == refreshListView.SCROLL_UP
                    && scroll_state == 1) {
                Log.i("Refre", "UPSCROLL");
                scrollDirection = direction;
                animatedLayout.startAnimation(hideAnimation);
                animatedLayout.setVisibility(View.GONE);
            } else if (direction == refreshListView.SCROLL_DOWN
                    && scroll_state == 1) {
                Log.i("Refre", "DOWNSCROLL");
                scrollDirection = direction;
                animatedLayout.startAnimation(showAnimation);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent();
            // position - 1 maps the list's positions onto posts, so position 1 opens posts.get(0).
            intent.putExtra("id",posts.get(position-1).id);
            intent.putExtra("liked",posts.get(position-1).liked);
            intent.setClass(AppUtils.getAppContext(), CommentActivity.class);
            AppUtils.startActivityForResultSafely(intent, 7);
        } else {
            LoginDialog loginDialog = new LoginDialog(context, 0);
            loginDialog.show();
        }
    }

    /**
     * Replaces posts with the reply's items and reports EMPTY instead of SUCCESS when there are
     * none. A missing result or items list, or malformed JSON, is reported as a network error
     * through onFailure.
     */
    @Override
    public void onSuccess(String tag, String content) {
        try {
            Gson gson = new Gson();
            PostListResponse response = gson.fromJson(content, PostListResponse.class);
            if (response == null || response.result == null || response.result.items == null) {
                this.onFailure(tag, "请确认网络连接正常！");
                return;
            }
            posts.clear();
            posts.addAll(response.result.items);
            Message msg = new Message();
            if (posts != null && posts.size() != 0)
                msg.obj = com.ixmevia.android.fragment.DialogPagerState.SUCCESS;
            else msg.obj = com.ixmevia.android.fragment.DialogPagerState.EMPTY;
            messageHandler.sendMessage(msg);
        } catch (JsonSyntaxException e) {
            this.onFailure(tag, "请确认网络连接正常！");
        }
    }

    @Override
    public void onRefresh() {
        refreshFirstPage();
    }


    @Override
    public void onFailure(String tag, String error) {
        // The error text goes in the message bundle under "error", the same key used by the other
        // result callbacks in this package.
        Message msg = new Message();
        msg.obj = com.ixmevia.android.fragment.DialogPagerState.ERROR;
        Bundle bundle = new Bundle();
        bundle.putString("error", error);
        msg.setData(bundle);
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    @Override
    public void release() {
        LogUtil.error("initdata");
        // While the drag layout is open the menu button cannot be clicked, closing makes it
        // clickable again, and canDrag always returns true.
        dragLayout2.setListener(new DragLayoutListener() {
            @Override
            public void onOpen() {
                menuButton.setClickable(false);
            }

            @Override
            public void onClose() {
                menuButton.setClickable(true);
            }

            @Override
            public void onSlide(float percent) {

            }

            @Override
            public boolean canDrag() {
                return true;
            }
        });
        menuButton.setOnClickListener(menuClickListener);
        sessionHelper = new PostListApi();
        popupView.findViewById(R.id.tv_listview_tab_0).setOnClickListener(tabClickListener);
        popupView.findViewById(R.id.tv_listview_tab_1).setOnClickListener(tabClickListener);
        // setAlpha takes 0 to 255, so 100 leaves the cancel area's background partly transparent.
        popupView.findViewById(R.id.ll_cancel).getBackground().setAlpha(100);
        popupView.findViewById(R.id.tv_listview_tab_cancel).setOnClickListener(tabClickListener);
        if (adapter == null) {
            loadingDialog.retry();
        }
    }

    /**
     * Camera or album for a one-photo post: once the publish menu has closed, the popup shows the
     * photo sources, whose clicks PhotoSourceClickListener handles (closing the popup).
     */
    public void showPhotoSource() {
        // A new source view and listener are built on every call.
        final View sourceView = inflater.inflate(R.layout.popup_photo_source, null);
        PhotoSourceClickListener sourceListener = new PhotoSourceClickListener(this);
        sourceView.findViewById(R.id.btn_take_photo).setOnClickListener(sourceListener);
        sourceView.findViewById(R.id.btn_pick_photo).setOnClickListener(sourceListener);
        sourceView.findViewById(R.id.btn_cancel).setOnClickListener(sourceListener);
        // Running through post defers the content swap and the show to a later pass of the UI
        // thread's message queue.
        refreshListView.post(new Runnable() {
            @Override
            public void run() {
                popupWindow.setContentView(sourceView);
                popupWindow.showAtLocation(refreshListView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    public void reloadFirstPage() {
        // Sends the same first-page request as refreshFirstPage, but the reply goes to
        // PostReloadCallback, and the method is public so it can be called from outside the
        // overlay.
        if (loadingDialog != null) {
            PostListApi postListApi = new PostListApi();
            request = new PostListRequest();
            sign = postListApi.getSign();
            this.page = 1;
            PostListRequest.map.put("page", String.valueOf(page));
            PostListRequest.map.put("cnt", "10");
            PostListRequest.map.put("last", "");
            loadingDialog.setLoadingStatus(0);
            loadingDialog.sendRequest(0, sign, PostListRequest.map, new PostReloadCallback(this));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Reveals the floating layout when the first row is visible during a downward scroll,
        // which is what sets it VISIBLE again after onScrollUpDown's show animation.
        if (refreshListView.getFirstVisiblePosition() == 0 && refreshListView.getCurrentScollState() ==
                refreshListView.SCROLL_DOWN) {
            animatedLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
        // Passes scroll-state changes on to RefreshListView, so the list still receives them while
        // this overlay is its scroll listener.
        refreshListView.onScrollStateChanged(arg0, arg1);
    }
}
