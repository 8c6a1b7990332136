/*
 * Starts a brand subscription when a row's control is clicked. It records on the adapter the brand
 * id at the row's position, shows a loading dialog and runs SubscribeBrandTask, which reports back
 * through the adapter's handler with this holder.
 */
package com.ixmevia.android.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.viewholder.AvatarItemHolder;

@SuppressLint("NewApi")
class SubscribeClickListener3 implements View.OnClickListener {

    final BrandAttentionAdapter controller;
    public AvatarItemHolder holder;
    public int position;


    public SubscribeClickListener3(BrandAttentionAdapter adapter,
                                   int position, AvatarItemHolder holder) {
        this.controller = adapter;
        this.position = 0;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View paramView) {
        controller.progressDialog = DialogUtils.createLoadingDialog(controller.context,
                false);
        // The position was captured when the listener was built; if the list changed since, this
        // reads whatever item now sits there.
        controller.targetBrandId = controller.items.get(position).id;

        // With an empty id no dialog shows and no request starts; the dialog created above is
        // simply dropped.
        if (!TextUtils.isEmpty(controller.targetBrandId)) {
            controller.progressDialog.show();
            new SubscribeBrandTask(this).execute(new Void[0]);

        }
    }

}
