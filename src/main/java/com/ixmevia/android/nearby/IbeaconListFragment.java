/*
 * Lists beacons with dataType "RED" taken from the shared MainActivity.beaconList, with
 * pull-to-refresh. onRefresh runs loadBeacons, which filters that list, passes the result to
 * setBeacons and starts IbeaconRefreshDelayThread. setBeacons either posts message 1, so
 * IbeaconListHandler copies each beacon's data into items and installs a new adapter, or shows the
 * empty view with an adapter over null. Load-more only ends the refresh.
 */
package com.ixmevia.android.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ixmevia.android.R;
import com.ixmevia.android.adapter.IbeaconAdapter2;
import com.ixmevia.android.bean.IBeaconInfo;
import com.ixmevia.android.bean.response.IbeaconInfoResponse;
import com.ixmevia.android.brand.BaseView;
import com.ixmevia.android.ui.activity.IbeaconInfoActivity;
import com.ixmevia.android.ui.activity.MainActivity;
import com.ixmevia.android.ui.widget.ListItemCallback;
import com.ixmevia.android.ui.widget.RefreshListView;
import com.ixmevia.android.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class IbeaconListFragment extends BaseView implements ListItemCallback {

	@ViewInject(R.id.ibeacon_listView)
	RefreshListView listView;
	IbeaconAdapter2 adapter;
	List<IBeaconInfo> beacons;
	private int page = 1;
	TextView emptyView;
	/**
	 * Backs both the adapter and onItemClick, so its order must match the rows shown.
	 * IbeaconListHandler refills it on message 1.
	 */
	List<IbeaconInfoResponse.IbeaconData> items = new ArrayList<IbeaconInfoResponse.IbeaconData>();
	Handler handler = new IbeaconListHandler(this);

	public IbeaconListFragment(Context context) {
		super(context);
	}

	private void completeRefresh() {
		listView.completeRefresh();
	}

	private void loadBeacons() {
		// keep "RED" beacons seen within the last 8 seconds
		List<IBeaconInfo> validBeaconList = new ArrayList<IBeaconInfo>();
		List<IBeaconInfo> invalidBeaconList = new ArrayList<IBeaconInfo>();

		if (MainActivity.beaconList != null) {

			if (MainActivity.beaconList.size() > 0) {
				for (int i = 0; i < MainActivity.beaconList.size(); i++) {
					if (MainActivity.beaconList.get(i).getIbeacondata() == null) {
						continue;
					}
					if (TextUtils.isEmpty(MainActivity.beaconList.get(i)
							.getIbeacondata().dataType)) {
						continue;
					}

					// A beacon is kept when its dataType is "RED" and its time is within 8000 ms
					// of now, and classed stale past that. Example: seen 5000 ms ago it is kept;
					// seen 9000 ms ago it is stale. Other types go in neither list.
					if (System.currentTimeMillis()
							- MainActivity.beaconList.get(i).getTime() <= 8000
							&& MainActivity.beaconList.get(i).getIbeacondata().dataType
									.equals("RED")) {

						validBeaconList.add(MainActivity.beaconList.get(i));
					} else if (System.currentTimeMillis()
							- MainActivity.beaconList.get(i).getTime() > 8000
							&& MainActivity.beaconList.get(i).getIbeacondata().dataType
									.equals("RED")) {

						invalidBeaconList.add(MainActivity.beaconList.get(i));
					}

					// Runs after every beacon and drops any kept entry equal, by IBeaconInfo's
					// equals, to one already classed stale.
					validBeaconList.removeAll(invalidBeaconList);
				}

			}

			// Runs even when no beacon qualifies, which shows the empty view. A null beaconList
			// skips both this call and the delay thread.
			setBeacons(validBeaconList);

			// The refresh indicator is ended three seconds later through message 2, not here.
			new IbeaconRefreshDelayThread(this).start();

		}
	}

	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.ibeacon_list, null);
		ViewUtils.inject(this, view);
		
		// The inflater field is filled lazily from the application context the first time a view
		// is created.
		if (inflater == null) {
			inflater = (LayoutInflater) AppUtils.getAppContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		listView.addHeaderView(inflater.inflate(R.layout.ibeacon_list_header,
				null));
		emptyView = (TextView) view.findViewById(R.id.tv_ibeacon_empty);
		emptyView.setText("附近还没有发现有红包哦！");
		return view;
	}

	/**
	 * 点击列表项跳转到iBeacon信息界面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 and 1 are skipped and position 2 maps to items index 0. Example: position 4
		// opens items index 2.
		if (position > 1) {
			Intent intent = new Intent(AppUtils.getAppContext(),
					IbeaconInfoActivity.class);
			intent.putExtra("url", items.get(position - 2).url);
			intent.putExtra("title", items.get(position - 2).title);
			AppUtils.startActivityWithAnim(intent);
		}
	}

	private LayoutInflater inflater;

	public void setBeacons(List<IBeaconInfo> beaconInfos) {
		this.beacons = beaconInfos;
		// Set on every call, so refreshing works once setBeacons has run at least once.
		listView.setOnRefreshListener(this);
		if (beaconInfos.size() > 0) {
			handler.sendEmptyMessage(1);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			// Installing an adapter over null replaces the previous one when no beacon qualifies.
			adapter = new IbeaconAdapter2(null);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onRefresh() {
		loadBeacons();
	}

	@Override
	public void onLoadMore() {
		completeRefresh();
	}

	@Override
	public void release() {
		
	}

}
