/*
 * Abstract FrameLayout that stacks a loading view, an empty view and an error view, plus a content
 * view made on demand, and shows the one that matches an int state. A subclass sets state and
 * calls loadData, which hands a PagerRefresher to AppUtils.runOnMainThread; the refresher then
 * calls updateViews, which toggles visibility. Construction ends with loadData while state is
 * still -1, so the loading view shows first.
 */
package com.ixmevia.android.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.AppUtils;

public abstract class LoadingPager extends FrameLayout implements View.OnClickListener {

    public LoadingPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private View loadingView;
    private View emptyView;
    private View errorView;
    private View contentView;

    private View retryButton;

    /**
     * Every view field is still null when the constructor calls this, so all three layouts are
     * inflated and added. The retry button reports clicks to this view's onClick, which the
     * subclass supplies.
     */
    private void initViews() {
        if (loadingView == null) {
            loadingView = View.inflate(getContext(), R.layout.view_loading, null);
            addView(loadingView);
        }
        if (emptyView == null) {
            emptyView = View.inflate(getContext(), R.layout.view_empty, null);
            addView(emptyView);
        }
        if (errorView == null) {
            errorView = View.inflate(getContext(), R.layout.view_error, null);
            addView(errorView);
            retryButton = errorView.findViewById(R.id.btn_retry);
            retryButton.setOnClickListener(this);
        }
        loadData();
    }


    // -1 initial, 0 loading, 1 empty, 2 error, 3 success; a subclass sets it, then calls loadData
    protected int state = -1;

    protected void loadData() {
        AppUtils.runOnMainThread(new PagerRefresher(this));
    }

    /**
     * Any state outside -1 to 3 hides every child; for example, state 5 leaves all views GONE.
     */
    final void updateViews() {

        if (loadingView != null) {
            loadingView.setVisibility(state == 0 || state == -1 ? View.VISIBLE : View.GONE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        }

        if (errorView != null) {
            errorView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        }

        // The content view is built on the first success and kept; later states only hide it.
        if (contentView == null && state == 3) {
            contentView = createContentView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(contentView, params);
        }

        if (contentView != null) {
            contentView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        }

    }

    protected abstract View createContentView();

}
