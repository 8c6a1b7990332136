package com.ixmevia.android.page.contact;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ixmevia.android.R;
import com.ixmevia.android.adapter.MallSubscribeAdapter;
import com.ixmevia.android.api.SubscribeApi;
import com.ixmevia.android.bean.response.MallSubscribeListResponse;
import com.ixmevia.android.brand.BaseView;
import com.ixmevia.android.ui.activity.ContactListActivity;
import com.ixmevia.android.ui.activity.PlazaInfoActivity;
import com.ixmevia.android.ui.widget.ListItemCallback;
import com.ixmevia.android.ui.widget.RefreshListView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.DialogUtils;

import java.util.List;

/**
 * "商场" tab of the contact list: the malls the user follows. ContactListActivity loads the first
 * page and hands it over with setItems; pull to refresh and load more run MallPageTask. The page
 * uses the plain list layout of the brand tab.
 */
public class MallSubscribeFragment extends BaseView implements ListItemCallback {

	@ViewInject(R.id.lv_brand_attention)
	RefreshListView listView;

	final ContactListActivity activity;
	// The activity's content layout, which carries the "nothing followed" notice.
	final RelativeLayout parentLayout;
	MallSubscribeAdapter adapter;
	List<MallSubscribeListResponse.Mall> items;
	SubscribeApi api = new SubscribeApi();
	// Page of the last load (the first page is 0) and the server's next marker (0 = no more).
	int page = 0;
	/**
	 * Starts at 1, so load more is allowed before any reply has set the marker.
	 */
	int next = 1;

	public MallSubscribeFragment(ContactListActivity activity, RelativeLayout parentLayout) {
		super(activity);
		this.activity = activity;
		this.parentLayout = parentLayout;
	}

	@Override
	protected View createView() {
		// Reuses the brand tab layout, which is why the list id is lv_brand_attention.
		View view = View.inflate(context, R.layout.activity_brand_attention, null);
		ViewUtils.inject(this, view);
		return view;
	}

	public MallSubscribeAdapter getAdapter() {
		return adapter;
	}

	public List<MallSubscribeListResponse.Mall> getItems() {
		return items;
	}

	/**
	 * Shows the first page (called on the UI thread). Later pages are added to this list in place.
	 */
	public void setItems(List<MallSubscribeListResponse.Mall> items) {
		this.items = items;
		// A new first page restarts paging, so the next load more asks for page 1.
		page = 0;
		// A new adapter per first page. MallPageTask appends to this same items list and then
		// notifies the adapter.
		adapter = new MallSubscribeAdapter(items);
		adapter.setContext(context);
		listView.setAdapter(adapter);
		// In this class the listener is set only here, so refresh and load more start after the
		// first setItems.
		listView.setOnRefreshListener(this);
	}

	public void showEmpty() {
		// The notice lives in the activity's layout passed in, not in this view. The whole layout
		// is made visible.
		parentLayout.setVisibility(View.VISIBLE);
		TextView reminderMessage = (TextView) parentLayout.findViewById(R.id.not_attention_message);
		reminderMessage.setText("您还没有关注过商场！");
	}

	@Override
	public void onRefresh() {
		load(false);
	}

	@Override
	public void onLoadMore() {
		if (next == 0) {
			AppUtils.showToast("没有更多的数据了!");
			// No request goes out, so the load-more indicator is stopped here.
			listView.onRefreshComplete();
		} else {
			load(true);
		}
	}

	private void load(boolean append) {
		if (!DeviceUtil.isNetworkAvailable(context)) {
			DialogUtils.showNetworkError(context);
			// Without a network no task is started, so the indicator is ended here.
			listView.onRefreshComplete();
		} else {
			new MallPageTask(this, append).execute();
		}
	}

	/**
	 * Opens the mall page (request 18; ContactListActivity updates the row from its result).
	 * position - 1 skips the list header.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list header takes position 0, so position 1 maps to items[0].
		MallSubscribeListResponse.Mall mall = items.get(position - 1);
		Intent intent = new Intent(context, PlazaInfoActivity.class);
		// The mall page gets the id and name as plazaId and plazaName.
		intent.putExtra("plazaId", mall.id);
		intent.putExtra("plazaName", mall.name);
		// The row index is sent as a string.
		intent.putExtra("item", "" + (position - 1));
		AppUtils.startActivityForResultWithAnim(intent, 18);
	}
}
