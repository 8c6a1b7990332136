/*
 * Handles the delete button in the post popup. It closes the popup, builds a confirm dialog with
 * the adapter's context, gives the dismiss button a ConfirmDismissListener and the confirm button
 * a DeletePostConfirmListener, then shows the dialog.
 */
package com.ixmevia.android.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.DialogUtils;

class DeleteClickListener implements View.OnClickListener {
	
	final PostListAdapter owner;
	
	DeleteClickListener(PostListAdapter postListAdapter){
		owner = postListAdapter;
	}

	@Override
	public void onClick(View directView) {
		owner.popupWindow.dismiss();
		final AlertDialog dialog = DialogUtils.createConfirmDialog(
				owner.context, "您确定要删除吗?");
		
		TextView confirmText = (TextView) dialog.findViewById(R.id.confirm_btn);
		
		TextView dismissText = (TextView) dialog.findViewById(R.id.dismiss_btn);

		dismissText.setOnClickListener(new ConfirmDismissListener(this,dialog));
		
		confirmText.setOnClickListener(new DeletePostConfirmListener(this,dialog));

		dialog.show();
		

	}

}
