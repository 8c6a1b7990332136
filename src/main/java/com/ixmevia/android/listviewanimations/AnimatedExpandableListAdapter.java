package com.ixmevia.android.listviewanimations;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapter of an AnimatedExpandableListView: subclasses give their child rows in getRealChildView
 * and getRealChildrenCount; the rows of a group the list is expanding are shown with an animation.
 */
public abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * Groups whose child rows slide in as they are built.
	 */
	final Set<Integer> expandingGroups = new HashSet<Integer>();

	public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent);

	public abstract int getRealChildrenCount(int groupPosition);

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
		if (expandingGroups.contains(groupPosition)) {
			view.startAnimation(AnimatedExpandableListView.rowAnimation(true));
		}
		return view;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		return getRealChildrenCount(groupPosition);
	}

}
