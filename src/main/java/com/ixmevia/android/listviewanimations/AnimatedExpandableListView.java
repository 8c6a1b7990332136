package com.ixmevia.android.listviewanimations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that expands and collapses a group with an animation: the child rows of an
 * expanding group slide in, those of a collapsing group slide out and the group closes when they
 * have gone (after DURATION ms).
 */
public class AnimatedExpandableListView extends ExpandableListView {

	static final int DURATION = 250;

	private AnimatedExpandableListAdapter adapter;

	public AnimatedExpandableListView(Context context) {
		super(context);
	}

	public AnimatedExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		this.adapter = adapter instanceof AnimatedExpandableListAdapter ? (AnimatedExpandableListAdapter) adapter : null;
	}

	public boolean expandGroupWithAnimation(final int groupPosition) {
		if (adapter != null) {
			adapter.expandingGroups.add(groupPosition);
			postDelayed(new Runnable() {
				@Override
				public void run() {
					adapter.expandingGroups.remove(groupPosition);
				}
			}, DURATION);
		}
		return expandGroup(groupPosition);
	}

	public boolean collapseGroupWithAnimation(final int groupPosition) {
		boolean animating = false;
		for (int i = 0; i < getChildCount(); i++) {
			long packed = getExpandableListPosition(getFirstVisiblePosition() + i);
			if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
					&& getPackedPositionGroup(packed) == groupPosition) {
				View row = getChildAt(i);
				Animation animation = rowAnimation(false);
				animation.setFillAfter(true);
				row.startAnimation(animation);
				animating = true;
			}
		}
		if (!animating) {
			return collapseGroup(groupPosition);
		}
		postDelayed(new Runnable() {
			@Override
			public void run() {
				// Rows are recycled, so the animations that kept them hidden are dropped first.
				for (int i = 0; i < getChildCount(); i++) {
					getChildAt(i).clearAnimation();
				}
				collapseGroup(groupPosition);
			}
		}, DURATION);
		return true;
	}

	/**
	 * A child row sliding in from above and fading in (appear), or the reverse.
	 */
	static Animation rowAnimation(boolean appear) {
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(appear ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f));
		set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, appear ? -0.5f : 0f, Animation.RELATIVE_TO_SELF, appear ? 0f : -0.5f));
		set.setDuration(DURATION);
		return set;
	}

}
