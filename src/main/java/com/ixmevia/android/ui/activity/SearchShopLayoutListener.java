/*
 * On every layout pass, stores in pageSize the root view's height minus the content view's height,
 * and uses that gap to place placeholderImage. For example, a root of 1920 and content of 1100
 * give 820. With a 200x100 image on a 1080-wide screen, the margins become left 880 and top 720.
 * At 150 or less the image is removed.
 */
package com.ixmevia.android.ui.activity;

import com.ixmevia.android.utils.DeviceUtil;

class SearchShopLayoutListener
        implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

    final SearchShopActivity activity;

    SearchShopLayoutListener(SearchShopActivity searchshopactivity) {
        activity = searchshopactivity;
    }

    @Override
    public void onGlobalLayout() {
        activity.pageSize = activity.contentView.getRootView().getHeight()
                - activity.contentView.getHeight();
        if (activity.pageSize > 150) {
            android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(
                    -2, -2);
            // measure(0, 0) passes UNSPECIFIED specs, so the image reports its natural size before
            // it is attached.
            activity.placeholderImage.measure(0, 0);
            layoutparams.leftMargin = DeviceUtil.getScreenWidth()
                    - activity.placeholderImage.getMeasuredWidth();
            layoutparams.topMargin = activity.pageSize
                    - activity.placeholderImage.getMeasuredHeight();
            // The parent check keeps the view from being added twice, which would throw; margins
            // of an already attached image are not updated.
            if (activity.placeholderImage.getParent() == null)
                activity.contentLayout.addView(activity.placeholderImage, layoutparams);
        } else {
            activity.contentLayout.removeView(activity.placeholderImage);
        }
    }
}
