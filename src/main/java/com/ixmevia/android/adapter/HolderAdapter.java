/*
 * Generic list adapter that leaves row binding to subclasses. getView obtains a ViewHolder for the
 * position through ViewHolder.obtain, using the layout resource fixed at construction. It then
 * passes the holder and the item to the abstract convert and returns the holder's view.
 */
package com.ixmevia.android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixmevia.android.viewholder.ViewHolder;

import java.util.List;

public abstract class HolderAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;
    protected final int layoutResId;

    public HolderAdapter(Context paramContext, List<T> paramList, int paramInt) {
        context = paramContext;
        inflater = LayoutInflater.from(context);
        items = paramList;
        layoutResId = paramInt;
    }

    private ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.obtain(context, convertView, parent, layoutResId, position);
    }

    /**
     * Subclasses fill the holder's views from the item here; it runs on every getView, for new and
     * recycled rows alike.
     */
    public abstract void convert(ViewHolder viewHolder, T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i("test", "position:" + position);
        ViewHolder holder = createHolder(position, convertView, parent);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
