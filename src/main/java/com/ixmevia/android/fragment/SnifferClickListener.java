/*
 * Handles the sniffer button on MainFragment: it remembers the current tab in previousTab and
 * switches the content frame to index 2, the DragTextItem page, which updateContent also saves as
 * "currentIndex". It then starts SnifferActivity with request code 8.
 */
package com.ixmevia.android.fragment;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.ui.activity.SnifferActivity;
import com.ixmevia.android.utils.AppUtils;

class SnifferClickListener implements View.OnClickListener {

    final MainFragment fragment;

    SnifferClickListener(MainFragment mainFragment) {
        fragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.previousTab = fragment.currentTab;
        // tab 2 is the sniffer tab
        fragment.currentTab = 2;
        fragment.updateContent();

        Intent intent = new Intent();
        intent.setClass(AppUtils.getAppContext(), SnifferActivity.class);
        AppUtils.startActivityForResultWithAnim(intent, 8);
    }
}
