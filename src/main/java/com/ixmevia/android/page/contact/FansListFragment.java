package com.ixmevia.android.page.contact;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ixmevia.android.R;
import com.ixmevia.android.adapter.FansAdapter;
import com.ixmevia.android.api.UserApi;
import com.ixmevia.android.bean.response.MyFansResponse;
import com.ixmevia.android.brand.BaseView;
import com.ixmevia.android.ui.activity.ContactListActivity;
import com.ixmevia.android.ui.activity.FansMyselfActivity;
import com.ixmevia.android.ui.widget.ListItemCallback;
import com.ixmevia.android.ui.widget.RefreshListView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.UserSession;

import java.util.List;

/**
 * "关注我的" tab of the contact list: the user's fans. ContactListActivity loads the first page
 * and hands it over with setItems; pull to refresh and load more run FansPageTask.
 */
public class FansListFragment extends BaseView implements ListItemCallback {

	@ViewInject(R.id.lv_fanLists)
	RefreshListView listView;
	@ViewInject(R.id.ll_fansListEmpty)
	RelativeLayout emptyLayout;
	@ViewInject(R.id.tv_emptyText)
	TextView emptyText;

	final ContactListActivity activity;
	// Contact list type (1 or 2), passed on to the fan's page.
	final int listType;
	FansAdapter adapter;
	List<MyFansResponse.User> items;
	UserApi api = new UserApi();
	// Page of the last load (the first page is 0) and the server's next marker (0 = no more).
	int page = 0;
	/**
	 * Starting at 1 lets the first load more run before any reply has set the marker.
	 */
	int next = 1;

	public FansListFragment(ContactListActivity activity, int listType) {
		super(activity);
		this.activity = activity;
		this.listType = listType;
	}

	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.fans_list_header, null);
		ViewUtils.inject(this, view);
		return view;
	}

	public FansAdapter getAdapter() {
		return adapter;
	}

	public List<MyFansResponse.User> getItems() {
		return items;
	}

	/**
	 * Shows the first page (called on the UI thread). Later pages are added to this list in place.
	 */
	public void setItems(List<MyFansResponse.User> items) {
		this.items = items;
		// A new first page restarts paging, so the next load more asks for page 1.
		page = 0;
		emptyLayout.setVisibility(View.GONE);
		// A new adapter is built for each first page. FansPageTask later appends to this same
		// items list, then calls notifyDataSetChanged.
		adapter = new FansAdapter(items);
		adapter.setContext(context);
		listView.setAdapter(adapter);
		// In this class the listener is registered only here. So pull to refresh and load more
		// work only after the first setItems.
		listView.setOnRefreshListener(this);
	}

	public void showEmpty() {
		emptyLayout.setVisibility(View.VISIBLE);
		emptyText.setText("您还没有粉丝！");
	}

	@Override
	public void onRefresh() {
		load(false);
	}

	@Override
	public void onLoadMore() {
		if (next == 0) {
			AppUtils.showToast("没有更多的数据了!");
			// No request is sent, so the load-more indicator is stopped here.
			listView.onRefreshComplete();
		} else {
			load(true);
		}
	}

	private void load(boolean append) {
		if (!DeviceUtil.isNetworkAvailable(context)) {
			DialogUtils.showNetworkError(context);
			// Without a network no task runs, so the pull indicator is ended here.
			listView.onRefreshComplete();
		} else {
			new FansPageTask(this, append).execute();
		}
	}

	/**
	 * Opens the fan's page (request 15; ContactListActivity updates the row from its result).
	 * position - 1 skips the list header.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list header takes position 0, so position 1 is items[0].
		MyFansResponse.User user = items.get(position - 1);
		// The fan's id travels through UserSession, not through the intent, and is set before the
		// page opens.
		UserSession.targetUserId = user.userId;
		Intent intent = new Intent(context, FansMyselfActivity.class);
		intent.putExtra("type", "" + listType);
		// The row index is sent as a string, like type.
		intent.putExtra("item", "" + (position - 1));
		intent.putExtra("subscribed", user.subscribed);
		AppUtils.startActivityForResultWithAnim(intent, 15);
	}
}
