/*
 * Connects the city picker to the loading-pager base. A retry calls loadCityList again. The
 * loaded-state view is a new ListView stored on activity.cityListView, with a 10-pixel divider,
 * the activity's item listener and its list adapter.
 */
package com.ixmevia.android.ui.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.ixmevia.android.fragment.LoadingPagerAsyncDialog;
import com.ixmevia.android.utils.LogUtil;

class SelectCityLoadingDialog extends LoadingPagerAsyncDialog {

    final SelectCityActivity activity;

    SelectCityLoadingDialog(SelectCityActivity selectcityactivity,
            Context context) {
        super(context);
        activity = selectcityactivity;
    }

    @Override
    protected void onRetry() {
        activity.loadCityList();
    }
    
    @Override
    protected View createContentView() {
        LogUtil.info("onCreateSuccessView");
        activity.cityListView = new ListView(activity);
        activity.cityListView.setDividerHeight(10);
        // The int -1 as an ARGB color is opaque white.
        activity.cityListView.setDivider(new ColorDrawable(-1));
        activity.cityListView.setOnItemClickListener(activity.itemClickListener);
        activity.setupListAdapter();
        return activity.cityListView;
    }
}
