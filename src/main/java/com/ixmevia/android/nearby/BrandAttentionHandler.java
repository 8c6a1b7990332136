package com.ixmevia.android.nearby;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.adapter.BrandAttentionAdapter;
import com.ixmevia.android.bean.response.BrandAttentionResponse;
import com.ixmevia.android.utils.DialogUtils;

import java.util.List;

/**
 * Applies the brand list results on the UI thread: 1 builds the adapter, 4 shows the "no followed
 * brands" notice, 0 shows an error text. Code 2 (timeout) is ignored.
 */
class BrandAttentionHandler extends Handler {

	final BrandAttentionFragment fragment;

	BrandAttentionHandler(BrandAttentionFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			fragment.refreshList.setOnRefreshListener(fragment);
			List<BrandAttentionResponse.Brand> brands = (List<BrandAttentionResponse.Brand>) message.obj;
			fragment.adapter = new BrandAttentionAdapter(brands);
			fragment.adapter.setContext(fragment.context);
			fragment.refreshList.setAdapter(fragment.adapter);
			break;
		case 4:
			fragment.parentLayout.setVisibility(View.VISIBLE);
			TextView reminderMessage = (TextView) fragment.parentLayout.findViewById(R.id.not_attention_message);
			reminderMessage.setText("您还没有关注过品牌！");
			break;
		case 0:
			DialogUtils.showMessage(fragment.context, (String) message.obj);
			break;
		default:
			break;
		}
	}
}
