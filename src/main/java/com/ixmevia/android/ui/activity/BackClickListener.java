/*
 * Back-button handler that picks its exit by the activity's source tag. From the comment source it
 * reopens the comment screen with the post id and liked flag. From the beacon source it finishes
 * with a right-slide animation.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.UserSession;

class BackClickListener implements View.OnClickListener {
	final FansMyselfNoBottomActivity activity;

	BackClickListener(FansMyselfNoBottomActivity activity) {this.activity = activity;}

	@Override
	public void onClick(View v) {
		// Any other tag falls through both branches, so the click does nothing and the screen
		// stays open.
		if (activity.sourceType.equals("CommentAvtivity")) {
			Intent intent = new Intent();
			intent.putExtra("id", activity.postId);
			intent.putExtra("liked", activity.likedFlag);
			intent.setClass(activity, CommentActivity.class);
			com.ixmevia.android.utils.AppUtils.startActivityWithSlide(intent);
			// Both branches clear the shared last-source value before finishing.
			UserSession.lastSource = "";
			activity.finish();
		} else if (activity.sourceType.equals("IbeaconAvtivity")) {
			activity.overridePendingTransition(R.anim.fab_slide_in_from_right,
					R.anim.fab_slide_out_to_right);
			UserSession.lastSource = "";
			activity.finish();
		}
	}
}
