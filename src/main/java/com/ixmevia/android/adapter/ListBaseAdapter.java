/*
 * Base for list adapters backed by a List in the protected items field, which subclasses read in
 * getView. A null list counts as empty and yields null items, and ids equal positions.
 */
package com.ixmevia.android.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * @Package: com.ixmevia.android.adapter
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected List<T> items;

    public ListBaseAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        if(items != null) {
            return items.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (items != null) {
            return items.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
