/*
 * Generic adapter-row holder. obtain either inflates the layout and tags its root with a new
 * holder, or reads the holder back from a recycled view's tag and updates its position. findView
 * caches child lookups by id, so the chained setters and loadImage search the tree once per id.
 */
package com.ixmevia.android.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmevia.android.utils.ImageLoader;
import com.ixmevia.android.utils.QueueOrder;

public class ViewHolder {
	private View convertView;
	// child views already looked up, keyed by view id
	private final SparseArray<View> views;
	private int position;

	private ViewHolder(Context context,  ViewGroup parent, int resId, int position) {
		this.position = position;
		this.views = new SparseArray<View>();
		convertView = LayoutInflater.from(context).inflate(resId, parent, false);
		convertView.setTag(this);
	}

	/**
	 * A non-null convertView must have been built here, because its tag is cast to ViewHolder. In
	 * that case resId is ignored and the recycled view keeps its first layout.
	 */
	public static ViewHolder obtain(Context context,
			View convertView,  ViewGroup parent, int resId, int position) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(context, parent, resId, position);
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.position = position;
		}
		return holder;
	}

	public View getConvertView() {
		return convertView;
	}

	
	/**
	 * The caller chooses T; a mismatched type fails with ClassCastException at the caller's
	 * assignment, not inside this method.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = this.convertView.findViewById(id);
			views.put(id, view);
		}
		return (T) view;
	}

	public ViewHolder setImageResource2(int id, int resId) {
		ImageView iv = findView(id);
		iv.setImageResource(resId);
		return this;
	}

	public ViewHolder setText2(int id, String txt) {
		TextView tv = findView(id);
		tv.setText(txt);
		return this;
	}

	public int getPosition() {
		return position;
	}
	
	public ViewHolder loadImage(int id, String url) {
		ImageView iv = findView(id);
		ImageLoader loader = ImageLoader.getInstance(3, QueueOrder.LIFO);
		loader.displayImage(url, iv);
		return this;
	}

}
