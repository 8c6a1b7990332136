/*
 * Applies FollowedShopsFragment UI updates on this handler's thread, chosen by message code. Code
 * 0 shows msg.obj as a dialog, code 1 builds a new adapter over the posted shop list, and code 4
 * shows the empty layout with fixed text. Any other code is ignored by the switch.
 */
package com.ixmevia.android.nearby;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.adapter.NearbyUsersAdapter;
import com.ixmevia.android.bean.response.NearbyUsersResponse.User;
import com.ixmevia.android.utils.DialogUtils;

import java.util.List;

class FollowedShopsHandler extends Handler {
	final FollowedShopsFragment owner;
	FollowedShopsHandler(FollowedShopsFragment owner) {
		this.owner=owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String str = (String) msg.obj;
			DialogUtils.showMessage(owner.context, str);
			break;

		case 1:
			// Attaching the refresh listener here means refresh and load-more only respond once a
			// non-empty shop list has been delivered.
			owner.listView.setOnRefreshListener(owner);
			List<User> shops = (List<User>) msg.obj;
			owner.adapter = new NearbyUsersAdapter(shops);
			owner.listView.setAdapter(owner.adapter);
			break;
		case 4:
			// the list came back empty
			owner.emptyLayout.setVisibility(View.VISIBLE);
			TextView txtTitle = (TextView) owner.emptyLayout
					.findViewById(R.id.tv_emptyText);
			txtTitle.setText("您还没有关注的商店！");
			break;

		}
	}
}
