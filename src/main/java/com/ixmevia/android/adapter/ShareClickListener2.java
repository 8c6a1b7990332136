/*
 * Toggles one share target on click. The view's isclicked flag picks between the normal and the
 * selected image, and the target's name is removed from or added to the adapter's selectedNames.
 * The adapter is then told to refresh.
 */
package com.ixmevia.android.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.ixmevia.android.bean.ShareInfo;
import com.ixmevia.android.ui.widget.MyShareImageView;

@SuppressLint("NewApi")
class ShareClickListener2 implements View.OnClickListener{

    private ShareInfo shareInfo;
    final ShareAdapter2 adapter;

    public ShareClickListener2(ShareAdapter2 adapter, ShareInfo shareInfo) {
        this.adapter = adapter;
        this.shareInfo = null;
        this.shareInfo = shareInfo;
    }


    @Override
    public void onClick(View view) {
        boolean isclicked = ((MyShareImageView) view).isclicked;
        if (isclicked) {

            ((MyShareImageView) view).setImageResource(shareInfo.getShare_photo());

            // List.remove drops only the first matching name; flipping the flag afterwards keeps
            // adds and removes paired for this view.
            adapter.selectedNames.remove(shareInfo.getShare_name());


            adapter.notifyDataSetChanged();
            ((MyShareImageView) view).setIsclicked(false);
        } else {

            ((MyShareImageView) view).setImageResource(shareInfo.getShare_photo_selected());

            adapter.selectedNames.add(shareInfo.getShare_name());

            adapter.notifyDataSetChanged();
            ((MyShareImageView) view).setIsclicked(true);

        }

    }
}
