/*
 * Shows loading as a Dialog instead of an inline view, next to empty and error views and a content
 * view created on the first success. A DialogPagerHandler, reached through getMyHandler, lets
 * another thread report an outcome, while setLoadingStatus and retry move the pager to loading
 * (0). Each change reaches the screen through loadData, which hands a DialogPagerRefresher to
 * AppUtils.runOnMainThread. Subclasses supply the content view and onRetry, which runs when a
 * retry starts.
 */
package com.ixmevia.android.fragment;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.volley.Request;
import com.ixmevia.android.R;
import com.ixmevia.android.net.ApiClient2;
import com.ixmevia.android.net.ResponseCallback;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.LogUtil;

import java.util.HashMap;

public abstract class LoadingPagerAsyncDialog extends FrameLayout implements View.OnClickListener {

    public LoadingPagerAsyncDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingPagerAsyncDialog(Context context) {
        super(context);
        initViews();
    }

    private Dialog loadingDialog;
    private View emptyView;
    private View errorView;
    private View contentView;

    private View retryButton;


    private void initViews() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getContext(), true);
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
    public int state = -1;


    /**
     * Only state 0 shows the dialog; every other value, including the initial -1, dismisses it.
     */
    final void updateViews() {
        if (loadingDialog != null) {
            if (state == 0) {
                LogUtil.error("加载 STATE_LOADING：" + state);
                loadingDialog.show();
            } else {
                LogUtil.error("加载消失：" + state);
                loadingDialog.dismiss();
            }
            if (emptyView != null) {
                emptyView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
            }
            if (errorView != null) {
                // Once content exists, the error view becomes INVISIBLE whatever the state, so a
                // failed refresh leaves the old content on screen instead of the error page.
                if (contentView == null) {
                    errorView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
                } else {
                    errorView.setVisibility(View.INVISIBLE);
                }
            }

            if (contentView == null && state == 3) {
                contentView = createContentView();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                addView(contentView, lp);
            }

            // Content, once created, stays visible in every later state, including loading and
            // empty.
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }

            LogUtil.error("加载：" + state);
        }

    }

    protected abstract View createContentView();

    private DialogPagerHandler handler = new DialogPagerHandler(LoadingPagerAsyncDialog.this);

    public DialogPagerHandler getMyHandler() {
        return handler;
    }


    @Override
    public void onClick(View v) {
        if (v == retryButton) {
            retry();
        }
    }

    /**
     * Stores any status, but only 0 schedules a refresh; other values wait for the next loadData,
     * for example from the handler or from retry.
     */
    public void setLoadingStatus(int status) {
        this.state = status;
        if (state == 0) {
            loadData();
        }
    }

    public void loadData() {
        AppUtils.runOnMainThread(new DialogPagerRefresher(this));
    }

    public void sendRequest(int method, String path, HashMap<String, String> params, final ResponseCallback callback) {

        // Always issues the request at HIGH priority with the given method.
        ApiClient2.sendRequest(method, path, params, callback, Request.Priority.HIGH);

    }


    /**
     * From empty, error or initial (2, 1 or -1), this switches to loading and calls onRetry. From
     * 0 or 3 it only refreshes, so a tap during loading does not start a second onRetry.
     */
    public void retry() {
        if (state == 1 || state == 2 || state == -1) {
            state = 0;
            onRetry();
        }
        loadData();
    }

    protected abstract void onRetry();

}
