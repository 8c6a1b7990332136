/*
 * Applies a PagerState carried in Message.obj to a LoadingPagerAsync: its code becomes the pager's
 * state, then loadData schedules the view refresh.
 */
package com.ixmevia.android.fragment;

import android.os.Handler;
import android.os.Message;

public class AsyncPagerHandler extends Handler {

    final LoadingPagerAsync pager;

    public AsyncPagerHandler(LoadingPagerAsync loadingPagerAsync) {
        pager = loadingPagerAsync;
    }

    @Override
    public void handleMessage(Message message) {

        PagerState pagerState = (PagerState) message.obj;

        pager.state = pagerState.getCode();

        pager.loadData();

    }

}
