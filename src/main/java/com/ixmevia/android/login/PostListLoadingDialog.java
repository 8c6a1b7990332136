/*
 * Loading pager for PostListView. A retry requests the first ten posts, signed by PostListApi,
 * with the view as the response callback. The content view is a freshly inflated post list, which
 * initListView then sets up.
 */
package com.ixmevia.android.login;

import android.content.Context;
import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.request.PostListRequest;
import com.ixmevia.android.net.PostListApi;
import com.ixmevia.android.fragment.LoadingPagerAsyncDialog;
import com.ixmevia.android.ui.widget.RefreshListView;
import com.ixmevia.android.utils.LogUtil;

class PostListLoadingDialog extends LoadingPagerAsyncDialog {


	final PostListView postPage;
	PostListLoadingDialog(PostListView postPage, Context context) {
		super(context);
		this.postPage = postPage;
	}

	@Override
	protected void onRetry() {
		PostListApi api = new PostListApi();
		// Each retry replaces the view's request and sign, so parameters from earlier requests are
		// dropped.
		postPage.request = new PostListRequest();
		postPage.sign = api.getSign();
		postPage.request.map.put("page", String.valueOf(1));
		postPage.request.map.put("cnt", "10");
		postPage.request.map.put("last", "");
		setLoadingStatus(0);
		sendRequest(0, postPage.sign,
				postPage.request.map, postPage);
	}

	@Override
	protected View createContentView() {
		LogUtil.info("onCreateSuccessView");
		// The view's refreshListView must be set before initListView runs, since the view keeps
		// this inflated list.
		postPage.refreshListView = (RefreshListView) View.inflate(
				postPage.context, R.layout.fragmentview_post, null);
		// 显示数据
		postPage.initListView();
		return postPage.refreshListView;
	}
}
