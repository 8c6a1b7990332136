/*
 * Loading pager for the profile fragment's own posts. onRetry sends the post-list request, and
 * createContentView builds the header and list views. The views it inflates are stored in fields
 * of the owning MyProfileFragment, not here, so the fragment and the listeners that read
 * owner.owner rely on createContentView having run. Replies go to the fragment itself, which is
 * passed to sendRequest as the callback.
 */
package com.ixmevia.android.login;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.api.PostApi;
import com.ixmevia.android.bean.request.MyPostListRequest;
import com.ixmevia.android.ui.widget.BlurRefreshListView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DensityUtils;
import com.ixmevia.android.utils.UserSession;

/** 我的帖子pager */
class MyPostPagerDialog extends com.ixmevia.android.fragment.LoadingPagerAsyncDialog {

    final MyProfileFragment owner;

    MyPostPagerDialog(MyProfileFragment owner, Context context){
        super(context);
        this.owner=owner;
    }

    @Override
    protected void onRetry() {
        // Each retry makes a new PostApi just to draw a fresh request id, which is stored on the
        // fragment.
        PostApi sessionHelper = new PostApi();
        owner.request = new MyPostListRequest();
        owner.requestId = sessionHelper.getRequestId();
        // The parameters go into the static MyPostListRequest.map, which every request object
        // shares, so the instance created above holds none of its own. The page comes from
        // owner.pageIndex, and cnt asks for 10 posts.
        MyPostListRequest.map.put("page", String.valueOf(owner.pageIndex));
        MyPostListRequest.map.put("id", UserSession.getUserId());
        MyPostListRequest.map.put("cnt", "10");
        setLoadingStatus(0);
        sendRequest(0, owner.requestId, MyPostListRequest.map, owner);
    }

    @Override
    protected View createContentView() {
        // Every lookup below searches inside the inflated BlurRefreshListView, which is also the
        // view this method returns.
        owner.refreshList = (BlurRefreshListView) View.inflate(owner.context,
                R.layout.list_view_main_header, null);
        owner.bgImage = (ImageView) owner.refreshList.findViewById(R.id
                .iv_main_bg);
        owner.nickText = (TextView) owner.refreshList.findViewById(R.id
                .tv_nick_name);
        owner.avatarImage = (ImageView) owner.refreshList.findViewById(R.id
                .iv_header_image);
        owner.iconImage = (ImageView) owner.refreshList.findViewById(R.id
                .iv_left_icon);
        owner.badgeImage = (ImageView) owner.refreshList.findViewById(R.id
                .iv_right_icon);
        owner.listView = (ListView) owner.refreshList.findViewById(R.id
                .content_view);
        owner.emptyBgText = (TextView) owner.refreshList.findViewById(R.id
                .tv_bg_empty_post);
        owner.emptyText = (TextView) owner.refreshList.findViewById(R.id
                .tv_empty);
        // The beacon list starts hidden; message 15 in BeaconHandler is what makes listView
        // visible again.
        owner.listView.setVisibility(View.GONE);
        owner.iconImage.setVisibility(View.GONE);
        // The cast assumes the badge's parent is a RelativeLayout. The badge becomes a 10 dp
        // square placed 68 dp from the left, with each size converted to pixels by
        // DensityUtils.dip2px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                owner.badgeImage.getLayoutParams();
        params.width = DensityUtils.dip2px(owner.context, 10f);
        params.height = DensityUtils.dip2px(owner.context, 10f);
        params.leftMargin = DensityUtils.dip2px(owner.context, 68f);
        owner.badgeImage.setLayoutParams(params);
        owner.badgeImage.setBackground(AppUtils.getDrawableById
                (R.drawable.drop_down_arrow_one_tab));
        // Both listeners receive this dialog rather than the fragment and reach the fragment's
        // fields through owner.owner.
        owner.avatarImage.setOnClickListener(new ChangeAvatarClickListener(this));
        owner.bgImage.setOnClickListener(new AvatarPopupClickListener(this));
        // Called only after every view field above has been assigned.
        owner.setupList();
        return owner.refreshList;
    }
}
