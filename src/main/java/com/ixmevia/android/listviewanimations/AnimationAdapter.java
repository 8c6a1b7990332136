package com.ixmevia.android.listviewanimations;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Wraps an adapter and lets each row slide up and fade in the first time it appears in the list
 * given to setAbsListView. Data and change notices are the wrapped adapter's.
 */
public class AnimationAdapter extends BaseAdapter {

	private static final int DURATION = 300;

	private final BaseAdapter decoratedAdapter;

	private AbsListView listView;

	private int lastAnimatedPosition = -1;

	public AnimationAdapter(BaseAdapter decoratedAdapter) {
		this.decoratedAdapter = decoratedAdapter;
	}

	public void setAbsListView(AbsListView listView) {
		this.listView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = decoratedAdapter.getView(position, convertView, parent);
		if (listView != null && position > lastAnimatedPosition) {
			lastAnimatedPosition = position;
			AnimationSet set = new AnimationSet(true);
			set.addAnimation(new AlphaAnimation(0f, 1f));
			// Rows rise by half the list's height.
			set.addAnimation(new TranslateAnimation(0f, 0f, listView.getHeight() / 2f, 0f));
			set.setDuration(DURATION);
			view.startAnimation(set);
		}
		return view;
	}

	@Override
	public int getCount() {
		return decoratedAdapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return decoratedAdapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return decoratedAdapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return decoratedAdapter.hasStableIds();
	}

	@Override
	public int getViewTypeCount() {
		return decoratedAdapter.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return decoratedAdapter.getItemViewType(position);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return decoratedAdapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return decoratedAdapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		decoratedAdapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		decoratedAdapter.unregisterDataSetObserver(observer);
	}

}
