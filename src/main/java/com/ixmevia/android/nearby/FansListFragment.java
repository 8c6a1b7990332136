/*
 * A pull-to-refresh list of users fed by a paged fans API. setUsers hands the first page to
 * FansListHandler, which installs the adapter and the refresh listener. onRefresh and onLoadMore
 * start FansRefreshTask or FansLoadMoreTask. Those tasks share page, nextPage and response with
 * this view, change users in place on the UI thread and end the refresh. With no network, both
 * paths skip the request and only end the refresh.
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

public class FansListFragment extends BaseView implements ListItemCallback {

	@ViewInject(R.id.lv_fanLists)
	RefreshListView listView;
	@ViewInject(R.id.ll_fansListEmpty)
	RelativeLayout emptyLayout;
	NearbyUsersAdapter adapter = null;
	/**
	 * Set from result.next of the latest response, and 0 makes FansLoadMoreTask stop before any
	 * request. It starts at 0, so a load-more before the first refresh fetches nothing.
	 */
	int nextPage;
	int page = 1;
	NearbyUsersResponse response;
	List<User> users;
	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * constructs this view, which must have one.
	 */
	Handler handler = new FansListHandler(this);

	public FansListFragment(Context context) {
		super(context);
	}

	private void loadMore() {
		if (!DeviceUtil.isNetworkAvailable(context)) {
			DialogUtils.showNetworkError(context);
			adapter.notifyDataSetChanged();
			listView.completeRefresh();
		} else {
			new FansLoadMoreTask(this).execute();
		}
	}

	private void refresh() {
		if (!DeviceUtil.isNetworkAvailable(context)) {
			DialogUtils.showNetworkError(context);
			adapter.notifyDataSetChanged();
			listView.completeRefresh();
		} else {
			new FansRefreshTask(this).execute();
		}
	}

	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.fans_list_header, null);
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
		// The position is shifted by one: position 1 opens users index 0, and position 5 opens
		// index 4.
		intent.putExtra("fanId", users.get(position - 1).userId);
		intent.setClass(context, FansMyselfNoBottomActivity.class);
		AppUtils.startActivityWithAnim(intent);
	}

	@Override
	public void release() {
		
	}

	public void setUsers(List<User> users) {
		this.users = users;
		Message msg = new Message();
		// Null or empty input posts nothing, so no adapter or refresh listener is installed,
		// though the field is still replaced. The tasks later change this same list object and
		// then notify the adapter.
		if (null != users && users.size() != 0) {
			msg.what = 1;
			msg.obj = users;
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
