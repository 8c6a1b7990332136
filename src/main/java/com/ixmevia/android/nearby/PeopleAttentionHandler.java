/*
 * Applies PeopleAttentionFragment's list and notice updates on the thread whose looper it was
 * created on, chosen by Message.what. Code 1 wraps the posted user list in a new adapter, code 4
 * shows the not-following notice, and code 0 shows the posted text in a dialog. Every other code,
 * such as the 2 sent by the tasks, is ignored.
 */
package com.ixmevia.android.nearby;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.adapter.AttentionPeopleAdapter;
import com.ixmevia.android.bean.response.PeopleAttentionResponse;
import com.ixmevia.android.utils.DialogUtils;

import java.util.List;

class PeopleAttentionHandler extends Handler {
	
	final PeopleAttentionFragment fragment;

	PeopleAttentionHandler(PeopleAttentionFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case 1:
			// The refresh listener is attached together with the new adapter.
			fragment.refreshList.setOnRefreshListener(fragment);
			List<PeopleAttentionResponse.User> users1 = (List<PeopleAttentionResponse.User>) message.obj;
			// The new adapter wraps the posted list itself, so the tasks' addAll and clear on
			// users show through notifyDataSetChanged.
			fragment.adapter = new AttentionPeopleAdapter(users1);
			fragment.adapter.setContext(fragment.context);		
			fragment.refreshList.setAdapter(fragment.adapter);
			break;
		case 4:
		// parentLayout is the caller's container, which holds the not_attention_message text.
		fragment.parentLayout.setVisibility(View.VISIBLE);
		TextView reminderMessage = (TextView)fragment.parentLayout.findViewById(R.id.not_attention_message);
		reminderMessage.setText("您还没有关注过好友！");
		break;
			
		case 0:
			// Code 0 always carries a String in obj.
			String str = (String) message.obj;
			DialogUtils.showMessage(fragment.context, str);
			break;
		}
	}
}
