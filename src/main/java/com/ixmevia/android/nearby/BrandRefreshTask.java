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
 * Reloads page 1 of the followed brands, replacing fragment.brands in place so the existing
 * adapter sees the new list.
 */
class BrandRefreshTask extends AsyncTask<String, Integer, BrandAttentionResponse> {

	final BrandAttentionFragment fragment;

	private BrandAttentionResponse fresh;

	BrandRefreshTask(BrandAttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected BrandAttentionResponse doInBackground(String... params) {
		Message msg = new Message();
		fragment.page = 1;
		HashMap<String, String> map = new BrandAttentionRequest().map;
		map.put("page", String.valueOf(fragment.page));
		try {
			fragment.response = (BrandAttentionResponse) fragment.presenter.request(map);
			fresh = fragment.response;
			fragment.pageNo = fragment.response.result.next;
			if (fragment.response.result.items.size() == 0) {
				msg.what = 4;
				fragment.handler.sendMessage(msg);
			}
		} catch (HttpException exception) {
			if (exception.getExceptionCode() == 0) {
				msg.what = 2;
				fragment.handler.sendMessage(msg);
				return null;
			}
			msg.what = 0;
			msg.obj = "网络请求异常";
			fragment.handler.sendMessage(msg);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fragment.response;
	}

	@Override
	protected void onPostExecute(BrandAttentionResponse result) {
		if (result != null) {
			AppUtils.showToast("已经是最新了!");
		}
		// Cleared only after a reply, so a failure keeps the old items.
		if (fresh != null) {
			fragment.brands.clear();
			fragment.brands.addAll(fresh.result.items);
		}
		fragment.adapter.notifyDataSetChanged();
		fragment.refreshList.onRefreshComplete();
	}
}
