package com.ixmevia.android.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ixmevia.android.R;
import com.ixmevia.android.adapter.IbeaconAdapter;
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

/**
 * Sniffer "活动" tab: activity beacons ("ACTIVITY") seen within the last 8 seconds, from
 * MainActivity.beaconList. The twin of IbeaconListFragment (red packets); loading is local, so
 * load-more just closes the spinner.
 */
public class BeaconListScreen extends BaseView implements ListItemCallback {

	@ViewInject(R.id.ibeacon_listView)
	RefreshListView listView;
	IbeaconAdapter adapter;
	List<IBeaconInfo> beaconInfos;
	TextView emptyView;
	/**
	 * Filled by BeaconMessageHandler from beaconInfos; onItemClick indexes into it.
	 */
	List<IbeaconInfoResponse.IbeaconData> ibeaconDatas = new ArrayList<IbeaconInfoResponse.IbeaconData>();
	Handler handler = new BeaconMessageHandler(this);

	public BeaconListScreen(Context context) {
		super(context);
	}

	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.ibeacon_list, null);
		ViewUtils.inject(this, view);
		emptyView = (TextView) view.findViewById(R.id.tv_ibeacon_empty);
		emptyView.setText("附近还没有发现有活动哦！");
		return view;
	}

	/**
	 * Keeps the ACTIVITY beacons seen within 8000 ms, then closes the refresh about 3 seconds later.
	 */
	private void loadBeacons() {
		if (MainActivity.beaconList == null) {
			new BeaconRefreshDelayThread(this).start();
			return;
		}
		List<IBeaconInfo> recent = new ArrayList<IBeaconInfo>();
		for (IBeaconInfo info : MainActivity.beaconList) {
			if (info.getIbeacondata() == null || TextUtils.isEmpty(info.getIbeacondata().dataType)) {
				continue;
			}
			if (System.currentTimeMillis() - info.getTime() <= 8000
					&& info.getIbeacondata().dataType.equals("ACTIVITY")) {
				recent.add(info);
			}
		}
		setBeacons(recent);
		new BeaconRefreshDelayThread(this).start();
	}

	/**
	 * A non-empty list is shown through the handler (message 1); an empty one shows the empty text.
	 */
	public void setBeacons(List<IBeaconInfo> beaconInfos) {
		this.beaconInfos = beaconInfos;
		listView.setOnRefreshListener(this);
		if (beaconInfos.size() > 0) {
			handler.sendEmptyMessage(1);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			adapter = new IbeaconAdapter(null);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Opens the beacon's message page; position - 1 skips the list's own header.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position > 0) {
			Intent intent = new Intent(AppUtils.getAppContext(), IbeaconInfoActivity.class);
			intent.putExtra("url", ibeaconDatas.get(position - 1).url);
			intent.putExtra("title", ibeaconDatas.get(position - 1).title);
			AppUtils.startActivityWithAnim(intent);
		}
	}

	@Override
	public void onRefresh() {
		loadBeacons();
	}

	@Override
	public void onLoadMore() {
		listView.completeRefresh();
	}

}
