/*
 * Shows the same four views by state as LoadingPager, but state is package-private and loadData is
 * final, so other threads change the state through the handler from getMyHandler. They send a
 * Message whose obj is a PagerState, and AsyncPagerHandler stores its code and calls loadData.
 * PagerState has no code for 0, so that path can reach only empty, error or success.
 */
package com.ixmevia.android.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.AppUtils;

public abstract class LoadingPagerAsync extends FrameLayout implements View.OnClickListener {

    public LoadingPagerAsync(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private View loadingView;
    private View emptyView;
    private View errorView;
    private View contentView;

    private View retryButton;


    /**
     * Runs from the constructor after the field initializers, so state is already -1 and handler
     * already exists when loadData is called here.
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


    // -1 initial, 0 loading, 1 empty, 2 error, 3 success
    int state = -1;

    final void loadData() {
        AppUtils.runOnMainThread(new AsyncPagerRefresher(this));
    }

    /**
     * States -1 and 0 both show the loading view; the content view is created on the first state 3
     * and afterwards only hidden.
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


        if (contentView == null && state == 3) {
            contentView = createContentView();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(contentView, lp);
        }

        if (contentView != null) {
            contentView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        }

    }

    protected abstract View createContentView();


    /**
     * Created with Handler's no-argument constructor, so it handles messages on the looper of the
     * thread that constructed this view.
     */
    private AsyncPagerHandler handler = new AsyncPagerHandler(LoadingPagerAsync.this);

    public AsyncPagerHandler getMyHandler() {
        return handler;
    }

}
