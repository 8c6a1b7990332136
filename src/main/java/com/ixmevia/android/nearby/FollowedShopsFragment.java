/*
 * A pull-to-refresh list of followed shops, using the same paged users API and adapter as the fans
 * list. setShops hands the first page to FollowedShopsHandler, which installs the adapter and the
 * refresh listener. onRefresh and onLoadMore start FollowedShopsRefreshTask or
 * FollowedShopsLoadMoreTask. Those tasks share page, nextPage and response with this view and
 * change shops in place on the UI thread. With no network, both paths skip the request and only
 * end the refresh.
 */
package com.ixmevia.android.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ixmevia.android.R;
import com.ixmevia.android.adapter.NearbyUsersAdapter;
import com.ixmevia.android.bean.response.NearbyUsersResponse;
import com.ixmevia.android.bean.response.NearbyUsersResponse.User;
import com.ixmevia.android.brand.BaseView;
import com.ixmevia.android.ui.activity.FansMyselfNoBottomActivity;
import com.ixmevia.android.ui.widget.ListItemCallback;
import com.ixmevia.android.ui.widget.RefreshListView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.DialogUtils;

import java.util.List;

public class FollowedShopsFragment extends BaseView implements ListItemCallback {

	@ViewInject(R.id.lv_followed_shops)
	RefreshListView listView;
	@ViewInject(R.id.ll_fansListEmpty)
	RelativeLayout emptyLayout;
	NearbyUsersAdapter adapter = null;
	/**
	 * Holds result.next from the latest response, and 0 stops FollowedShopsLoadMoreTask before any
	 * request. Its default is 0, so load-more before the first refresh fetches nothing.
	 */
	int nextPage;
	int page = 1;
	NearbyUsersResponse response;
	List<User> shops;
	/**
	 * The no-argument Handler constructor binds this handler to the Looper of the thread
	 * constructing the view, which must have one.
	 */
	Handler handler = new FollowedShopsHandler(this);

	public FollowedShopsFragment(Context context) {
		super(context);
	}

	private void loadMore() {
		if (!DeviceUtil.isNetworkAvailable(context)) {
			DialogUtils.showNetworkError(context);
			adapter.notifyDataSetChanged();
			listView.completeRefresh();
		} else {
			new FollowedShopsLoadMoreTask(this).execute();
		}
	}

	private void refresh() {
		if (!DeviceUtil.isNetworkAvailable(context)) {
			DialogUtils.showNetworkError(context);
			adapter.notifyDataSetChanged();
			listView.completeRefresh();
		} else {
			new FollowedShopsRefreshTask(this).execute();
		}
	}

	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.followed_shops_header, null);
		ViewUtils.inject(this,view);
		return view;
	}

	/**
	 * 点击关注列表跳转到粉丝信息界面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.putExtra("type", "IbeaconAvtivity");
		// The shop's userId is passed under the "fanId" key, and the position is shifted by one:
		// position 1 opens shops index 0.
		intent.putExtra("fanId", shops.get(position - 1).userId);
		intent.setClass(context, FansMyselfNoBottomActivity.class);
		AppUtils.startActivityWithAnim(intent);
	}

	@Override
	public void release() {
		
	}

	public void setShops(List<User> shops) {
		this.shops = shops;
		Message msg = new Message();
		// Null or empty input posts nothing, so no adapter or refresh listener is installed, yet
		// the field is still replaced. The tasks later change this same list object and then
		// notify the adapter.
		if (null != shops && shops.size() != 0) {
			msg.what = 1;
			msg.obj = shops;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onRefresh() {
		refresh();
	}

	@Override
	public void onLoadMore() {
		loadMore();
	}

	public NearbyUsersAdapter getAdapter() {
		return adapter;
	}
	
}
