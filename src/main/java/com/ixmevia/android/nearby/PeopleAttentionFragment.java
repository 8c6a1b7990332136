/*
 * Shows the people the user follows in a pull-to-refresh list with paging. Refresh and load-more
 * events check the network, then run PeopleRefreshTask or PeopleLoadMoreTask. Those tasks call the
 * presenter made in release, update page, hasMore and users, and report through
 * PeopleAttentionHandler. Tapping a row records the target user in UserSession and opens
 * FansMyselfActivity.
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
import com.ixmevia.android.adapter.AttentionPeopleAdapter;
import com.ixmevia.android.bean.response.PeopleAttentionResponse;
import com.ixmevia.android.brand.BaseView;
import com.ixmevia.android.api.PostHelper;
import com.ixmevia.android.ui.activity.FansMyselfActivity;
import com.ixmevia.android.ui.widget.ListItemCallback;
import com.ixmevia.android.ui.widget.RefreshListView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.UserSession;

import java.util.List;

public class PeopleAttentionFragment extends BaseView implements ListItemCallback{
	
	RelativeLayout parentLayout;
	@ViewInject(R.id.lv_people_attention)
	RefreshListView refreshList; 
	/**
	 * Copied from response.result.next by both tasks. At 0, load-more stops before sending any
	 * request.
	 */
	int hasMore;
	/**
	 * Created in release. Both tasks call its request method, so release must run before any
	 * refresh or load-more.
	 */
	PostHelper  presenter;
	AttentionPeopleAdapter adapter = null;
	List<PeopleAttentionResponse.User> users;
	PeopleAttentionResponse response;
	/**
	 * Set to 1 by PeopleRefreshTask, raised by PeopleLoadMoreTask and lowered again when that task
	 * fails.
	 */
	int page = 1;
	Handler handler = new PeopleAttentionHandler(this);
	
	/**
	 * Passed unchanged to FansMyselfActivity as the string extra "type".
	 */
	private int type;

	public PeopleAttentionFragment(Context context, RelativeLayout parentLayout, int type) {
		super(context);
		this.parentLayout = parentLayout;
		this.type = type;
	}
	
	
	/**
	 * Offline, an error is shown and the list's refresh state ends; adapter must already exist
	 * here.
	 */
	private void loadMoreUsers(){
		if(!DeviceUtil.isNetworkAvailable(context)){ 	
			DialogUtils.showNetworkError(context); 
			adapter.notifyDataSetChanged();
			refreshList.onRefreshComplete();
		}else{
			new PeopleLoadMoreTask(this).execute();
		}
	}	
	
	private void refreshUsers(){
		if(!DeviceUtil.isNetworkAvailable(context)){ 	
			DialogUtils.showNetworkError(context); 
			adapter.notifyDataSetChanged();
			refreshList.onRefreshComplete();
		}else{
			new PeopleRefreshTask(this).execute();
		}
	}

	@Override
	protected View createView() {
		
		View view = View.inflate(context, R.layout.fragment_people_attention, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The chosen user is stored in the shared session before launch; the result returns under
		// request code 17.
		UserSession.targetUserId = users.get(position-1).userId;
		Intent intent = new Intent();
		intent.setClass(context, FansMyselfActivity.class);
		intent.putExtra("type", ""+type);
		intent.putExtra("item", ""+(position-1));
		intent.putExtra("subscribed",  users.get(position-1).subscribed);
		AppUtils.startActivityForResultWithAnim(intent,17);

	}

	/**
	 * Stores the list even when null or empty, but only a non-empty one is sent as message 1. The
	 * handler then wraps this same list object, so later changes to users show after
	 * notifyDataSetChanged.
	 */
	public void setUsers(List<PeopleAttentionResponse.User> users) {
		this.users = users;
		Message msg = new Message();
		if(users == null || users.size() == 0 ) return;
		msg.what = 1;
		msg.obj = users;
		handler.sendMessage(msg);
	}

	@Override
	public void onRefresh() {
		refreshUsers();
	}

	@Override
	public void onLoadMore() {
		loadMoreUsers();
	}
	
	@Override 
	public void release() {
		presenter = new PostHelper();
		
	}


	/**
	 * Only acts once an adapter exists. Clears the shared list in place and ends the refresh
	 * state.
	 */
	public void clearUsers() {
		if( adapter != null) {
			users.clear();
			adapter.notifyDataSetChanged();
			refreshList.onRefreshComplete();
		}
	}


	public AttentionPeopleAdapter getAdapter() {
		return adapter;
	}


	public List<PeopleAttentionResponse.User> getUsers() {
		return users;
	}

	/**
	 * Shows the "no followed people" notice (through the handler, code 4).
	 */
	public void showEmpty() {
		handler.sendEmptyMessage(4);
	}

	
	
}
