package com.ixmevia.android.nearby;

import android.os.AsyncTask;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.ixmevia.android.bean.request.BrandAttentionRequest;
import com.ixmevia.android.bean.response.BrandAttentionResponse;
import com.ixmevia.android.utils.AppUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * Loads the next page of followed brands and appends it to fragment.brands. pageNo holds the
 * server's next marker; 0 means there is no further page.
 */
class BrandLoadMoreTask extends AsyncTask<Void, Void, Void> {

	final BrandAttentionFragment fragment;
	private BrandAttentionResponse loaded;

	BrandLoadMoreTask(BrandAttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Message msg = new Message();
		if (fragment.pageNo == 0) {
			AppUtils.showToast("没有更多的数据了!");
			return null;
		}
		fragment.page++;
		HashMap<String, String> map = new BrandAttentionRequest().map;
		map.put("page", String.valueOf(fragment.page));
		try {
			fragment.response = (BrandAttentionResponse) fragment.presenter.request(map);
			fragment.pageNo = fragment.response.result.next;
			if (fragment.response.result.items.size() == 0) {
				AppUtils.showToast("没有更多的数据了!");
			} else {
				loaded = fragment.response;
			}
		} catch (HttpException exception) {
			fragment.page--;
			if (exception.getExceptionCode() == 0) {
				msg.what = 2;
			} else {
				msg.what = 0;
				msg.obj = "网络请求异常";
			}
			fragment.handler.sendMessage(msg);
		} catch (IOException e) {
			fragment.page--;
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (loaded != null) {
			fragment.brands.addAll(loaded.result.items);
		}
		fragment.adapter.notifyDataSetChanged();
		fragment.refreshList.onRefreshComplete();
	}
}
