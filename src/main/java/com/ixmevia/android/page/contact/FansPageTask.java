/*
 * Fetches one page of the user's fans off the main thread and applies it to FansListFragment's
 * fields on the main thread. The constructor fixes the page. doInBackground turns failures into a
 * message. onPostExecute shows that message, or the server msg for a code other than "0";
 * otherwise it appends to, empties or replaces the list.
 */
package com.ixmevia.android.page.contact;

import android.os.AsyncTask;

import com.lidroid.xutils.exception.HttpException;
import com.ixmevia.android.bean.request.MyFansListRequest;
import com.ixmevia.android.bean.response.MyFansResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DialogUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * Loads a page of the user's fans for FansListFragment: the first page again (refresh) or the
 * next one (append).
 */
class FansPageTask extends AsyncTask<Void, Void, MyFansResponse> {

	final FansListFragment fragment;
	final boolean append;
	final int page;
	private String error;

	FansPageTask(FansListFragment fragment, boolean append) {
		this.fragment = fragment;
		this.append = append;
		// A refresh always asks for page 0. An append asks for the page after the last one loaded,
		// so page 2 when fragment.page is 1.
		this.page = append ? fragment.page + 1 : 0;
	}

	@Override
	protected MyFansResponse doInBackground(Void... params) {
		new MyFansListRequest();
		HashMap<String, String> map = MyFansListRequest.map;
		map.put("page", String.valueOf(page));
		try {
			return (MyFansResponse) fragment.api.request(map);
		} catch (HttpException e) {
			// Exception code 0 is shown as a timeout; any other code gets the general text.
			error = e.getExceptionCode() == 0 ? "连接超时，请稍候重试!" : "网络请求异常";
		} catch (IOException e) {
			error = "网络请求异常";
		}
		return null;
	}

	@Override
	protected void onPostExecute(MyFansResponse response) {
		fragment.listView.onRefreshComplete();
		if (response == null) {
			DialogUtils.showMessage(fragment.context, error);
		} else if (!"0".equals(response.code)) {
			DialogUtils.showMessage(fragment.context, response.msg);
		} else if (append) {
			// page and next advance only after a successful append, so a failed load more asks for
			// the same page again.
			fragment.page = page;
			fragment.next = response.result.next;
			if (response.result.items.size() == 0) {
				AppUtils.showToast("没有更多的数据了!");
			} else {
				fragment.items.addAll(response.result.items);
				fragment.adapter.notifyDataSetChanged();
			}
		} else if (response.result.items.size() == 0) {
			fragment.next = response.result.next;
			fragment.items.clear();
			fragment.adapter.notifyDataSetChanged();
			fragment.showEmpty();
		} else {
			fragment.setItems(response.result.items);
			fragment.next = response.result.next;
		}
	}
}
