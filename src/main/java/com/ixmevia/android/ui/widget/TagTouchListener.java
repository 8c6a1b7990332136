/*
 * Touch handler for one tag on a tag image view. Moving a finger drags the tag by the change in
 * raw pointer position since the previous event. Releasing close to the down point opens a delete
 * confirmation dialog for the tag. Touches on views other than the tag container are ignored but
 * still consumed.
 */
package com.ixmevia.android.ui.widget;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.model.tag.vo.ImageTagVO;
import com.ixmevia.android.R;

class TagTouchListener implements View.OnTouchListener {

	/**
	 * Pointer position at the previous event, used to move the tag incrementally.
	 */
	int lastRawX;
	int lastRawY;

	/**
	 * Pointer position at the down event, used on release to tell a tap from a drag.
	 */
	int downRawX;
	int downRawY;

	final RelativeLayout layout;
	final TagImageView owner;

	TagTouchListener(TagImageView owner, RelativeLayout layout) {
		this.owner = owner;
		this.layout = layout;
		lastRawX = 0;
		lastRawY = 0;
		downRawX = 0;
		downRawY = 0;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		case R.id.imagetag_container_ll:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastRawX = (int) event.getRawX();
				lastRawY = (int) event.getRawY();
				downRawX = (int) event.getRawX();
				downRawY = (int) event.getRawY();
				Log.e("TagImageView", "action_down," + "位置:startX:" + lastRawX + ",startY:" + lastRawY);
				break;
			case MotionEvent.ACTION_UP:
				int upRawX = (int) event.getRawX();
				int upRawY = (int) event.getRawY();
				int dx = upRawX - downRawX;
				int dy = upRawY - downRawY;
				Log.e("TagImageView", "action_up," + "位置:upX:" + upRawX + ",upY:" + upRawY);
				Log.e("TagImageView", "action_up," + "移动距离:dX:" + dx + ",dY:" + dy);

				// A tap is a release within 20 px of the down point on both axes. For example, a
				// shift of 15 by 18 px counts as a tap, while 21 px on either axis does not.
				if (Math.abs(dx) <= 20 && Math.abs(dy) <= 20) {
					Log.e("TagImageView", "移动位移绝对值均小于30,触发点击事件");
					TextView textView = (TextView) view.findViewById(R.id.marked_name);
					String text = textView.getText().toString();
					Log.i("TagImageView", ((ImageTagVO) layout.getTag()).toString());

					TagDeleteClickListener listener = new TagDeleteClickListener(this);
					// The dialog is kept in the owner's shared field so the delete listener can
					// dismiss it.
					owner.spareHolder = new ConfirmDialog(owner.context, R.style.DeleteTagDialogStyle, "确认删除此标签?", listener);
					owner.spareHolder.show();

				}
				break;
			case MotionEvent.ACTION_MOVE:
				int newX = (int) event.getRawX();
				int newY = (int) event.getRawY();
				int dX = newX - lastRawX;
				int dY = newY - lastRawY;

				// The tag moves by the change since the last event, not since the down point. For
				// example, a pointer going from 100 to 105 moves it 5 px.
				owner.layoutTag(view, dX, dY, owner.layoutMode);

				lastRawX = (int) event.getRawX();
				lastRawY = (int) event.getRawY();
				break;
			}
			break;
		default:
		}

		// Returning true keeps this listener receiving the rest of the gesture's events.
		return true;
	}

}
